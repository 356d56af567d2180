/*
 * Converts WS-Management results (a ManagedInstance, an XML document, text or another object) into
 * an element of type T, and copies such elements.
 */
package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;

import org.w3c.dom.Document;

public interface InstanceMapper<T> {
    T map(ManagedInstance mI) throws Exception;
    T map(Document doc) throws Exception;
    T map(String data) throws Exception;
    T map(Object data) throws Exception;
    T clone(T element) throws Exception;
}
