/*
 * Lookup contract for one element type: resolving an id to a path, listing all instances, and
 * loading one instance by path.
 */
package com.seldevel.dp.xsb.cim;

import java.util.List;

public interface ElementDAO<E> {
    String getPath(String elementId) throws Exception;

    List<E> getInstanceList()  throws Exception;

    E getByPath(String path, Class<E> clazz)  throws Exception;
}
