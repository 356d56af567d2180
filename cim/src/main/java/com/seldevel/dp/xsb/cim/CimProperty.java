/*
 * Holds one CIM property: its name, declaring class, propagation flag, type name, value and
 * whether the value is an array.
 */
package com.seldevel.dp.xsb.cim;

public class CimProperty {

    public String name;
    public String classOrigin;
    public boolean propagated;
    public boolean isArray;
    public String type;
    public Object value;

    public CimProperty () {
        propagated = false;
        isArray = false;
    }

    /**
     * Scalar form: isArray is always false here, so array values need the six-argument
     * constructor.
     */
    public CimProperty(String name, String classOrigin, boolean propagated, String type, Object value) {
        this.name = name;
        this.classOrigin = classOrigin;
        this.propagated = propagated;
        this.type = type;
        this.value = value;
        this.isArray = false;
    }

    public CimProperty (String name, String classOrigin, boolean propagated, boolean isArray, String type, Object value) {
        this.name = name;
        this.classOrigin = classOrigin;
        this.propagated = propagated;
        this.isArray = isArray;
        this.type = type;
        this.value = value;
    }

}
