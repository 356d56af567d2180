/*
 * Default InstanceMapper whose every entry point throws, so a subclass overrides only the inputs
 * it accepts.
 */
package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;

import org.w3c.dom.Document;

public class BaseMapper<T> implements InstanceMapper<T> {
    public T map(ManagedInstance mI) throws Exception {
        throw new Exception("InstanceMapper map(ManagedInstance) is not suported");
    }

    public T map(Document doc) throws Exception {
        throw new Exception("InstanceMapper map(Document) is not suported");
    }

    /**
     * Parses the text into a DOM with Utility.getDocument and passes it to map(Document), so
     * overriding that method alone also enables string input.
     */
    public T map(String data) throws Exception {
        Document doc = Utility.getDocument(data);
        return this.map(doc);
    }

    public T map(Object data) throws Exception {
        throw new Exception("InstanceMapper map(Object) is not suported");
    }

    public T clone(T element) throws Exception {
        throw new Exception("InstanceMapper map(Object) is not suported");
    }

}
