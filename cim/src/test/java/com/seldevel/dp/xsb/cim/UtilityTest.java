/*
 * Checks the document readers against a small hand-written INSTANCE. Datetime text must read as an
 * absolute value or an interval by its character at index 21, and absent properties must read as
 * null for every kind of reader.
 */
package com.seldevel.dp.xsb.cim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class UtilityTest {

    /**
     * NoValue is a PROPERTY with no VALUE child, so it is present but has no value.
     */
    private static final String XML = "<INSTANCE CLASSNAME=\"X\">"
            + "<PROPERTY NAME=\"InstallDate\" TYPE=\"datetime\"><VALUE>20240131235959.123456+060</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"Timeout\" TYPE=\"datetime\"><VALUE>00000001020304.000000:000</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"NoValue\" TYPE=\"string\"/>"
            + "</INSTANCE>";

    @Test
    void datetimeReadsAsAbsoluteOrInterval() throws Exception {
        Document doc = Utility.getDocument(XML);
        assertEquals(new CIMDateTimeAbsolute("20240131235959.123456+060"), Utility.getCIMDateTimeProperty(doc, "InstallDate"));
        // The lower-case name still finds Timeout, because property matching ignores case.
        assertInstanceOf(CIMDateTimeInterval.class, Utility.getCIMDateTimeProperty(doc, "timeout"));
    }

    @Test
    void absentPropertiesReadAsNull() throws Exception {
        Document doc = Utility.getDocument(XML);
        assertNull(Utility.getStringProperty(doc, "NoValue"));
        assertNull(Utility.getUIntegerProperty(doc, "Missing"));
        assertNull(Utility.getBooleanProperty(doc, "Missing"));
        assertNull(Utility.getStringArrayProperty(doc, "Missing"));
        assertNull(Utility.getCIMDateTimeProperty(doc, "Missing"));
        // An absent array returns null before any mapper lookup, so BaseElement needs no
        // registered mapper.
        assertNull(Utility.getManagedInstanceArrayProperty(doc, "Missing", BaseElement.class));
    }
}
