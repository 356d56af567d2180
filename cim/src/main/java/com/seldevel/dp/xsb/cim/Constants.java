/*
 * Shared constants: the WS-Management default HTTP and HTTPS ports, a namespace prefix, and two
 * fixed lookup tables translating between Java-side type names and CIM type names.
 */
package com.seldevel.dp.xsb.cim;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static final int DEFAULT_WSMAN_HTTP_PORT = 5985;

    public static final int DEFAULT_WSMAN_HTTPS_PORT = 5986;

    /**
     * Keys are lowercase and lookups are case-sensitive: "int" and "integer" both give "sint32",
     * while "Integer" finds nothing.
     */
    public static final Map<String, String> JAVA2CIM;

    /**
     * The reverse direction gives capitalized names, so a round trip changes spelling: "int" to
     * "sint32" to "Integer".
     */
    public static final Map<String, String> CIM2JAVA;

    public static final String MS_PREFIX = "Microsoft:";

    static{
        // Both maps are filled once at class load and then wrapped unmodifiable, so any later put
        // throws UnsupportedOperationException.
        Map<String, String> mJ2C = new HashMap<String, String>();
        mJ2C.put("ubyte", "uint8");
        mJ2C.put("byte", "sint8");
        mJ2C.put("short", "sint16");
        mJ2C.put("ushort", "uint16");
        mJ2C.put("integer", "sint32");
        mJ2C.put("uinteger", "uint32");
        mJ2C.put("int", "sint32");
        mJ2C.put("long", "sint64");
        mJ2C.put("ulong", "uint64");
        mJ2C.put("string", "string");
        mJ2C.put("boolean", "boolean");
        mJ2C.put("float", "real32");
        mJ2C.put("double", "real64");
        mJ2C.put("character", "char16");
        mJ2C.put("char", "char16");
        mJ2C.put("cimdatetime", "datetime");
        mJ2C.put("managedreference", "reference");
        mJ2C.put("managedinstance", "instance");
        JAVA2CIM = Collections.unmodifiableMap(mJ2C);

        Map<String, String> mC2J = new HashMap<String, String>();
        mC2J.put("uint8", "UByte");
        mC2J.put("sint8", "Byte");
        mC2J.put("uint16", "UShort");
        mC2J.put("sint16", "Short");
        mC2J.put("uint32", "UInteger");
        mC2J.put("sint32", "Integer");
        mC2J.put("uint64", "ULong");
        mC2J.put("sint64", "Long");
        mC2J.put("string", "String");
        mC2J.put("boolean", "Boolean");
        mC2J.put("real32", "Float");
        mC2J.put("real64", "Double");
        mC2J.put("char16", "Character");
        mC2J.put("datetime", "CIMDateTime");
        mC2J.put("reference", "ManagedReference");
        mC2J.put("instance", "ManagedInstance");
        CIM2JAVA = Collections.unmodifiableMap(mC2J);
    }



}
