package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import javax.cim.CIMDateTime;
import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;
import org.w3c.dom.Document;

/** SKELETON, to be implemented. */
public class Utility {
    public static String getStringProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static String getStringProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Boolean getBooleanProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Boolean getBooleanProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Integer getIntegerProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Integer getIntegerProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Long getLongProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Long getLongProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Short getShortProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Short getShortProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Byte getByteProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Byte getByteProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Character getCharacterProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Character getCharacterProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UByte getUByteProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UByte getUByteProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UShort getUShortProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UShort getUShortProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UInteger getUIntegerProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UInteger getUIntegerProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static ULong getULongProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static ULong getULongProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static CIMDateTime getCIMDateTimeProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static CIMDateTime getCIMDateTimeProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static ManagedReference getManagedReferenceProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static ManagedReference getManagedReferenceProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static String[] getStringArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static String[] getStringArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Integer[] getIntegerArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Integer[] getIntegerArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Long[] getLongArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Long[] getLongArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Short[] getShortArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Short[] getShortArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Byte[] getByteArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static Byte[] getByteArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UByte[] getUByteArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UByte[] getUByteArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UShort[] getUShortArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UShort[] getUShortArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UInteger[] getUIntegerArrayProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static UInteger[] getUIntegerArrayProperty(Document doc, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static ManagedInstance getManagedInstanceProperty(ManagedInstance mI, String name) throws Exception { throw new UnsupportedOperationException(); }
    public static <T> T getManagedInstanceProperty(ManagedInstance mI, String name, Class<T> clazz) throws Exception { throw new UnsupportedOperationException(); }
    public static <T> T[] getManagedInstanceArrayProperty(ManagedInstance mI, String name, Class<T> clazz) throws Exception { throw new UnsupportedOperationException(); }
    public static <T> T getManagedInstanceProperty(Document doc, String name, Class<T> clazz) throws Exception { throw new UnsupportedOperationException(); }
    public static <T> T[] getManagedInstanceArrayProperty(Document doc, String name, Class<T> clazz) throws Exception { throw new UnsupportedOperationException(); }
    public static Document getDocument(String xml) throws Exception { throw new UnsupportedOperationException(); }
    public static String toCimDtd20String(BaseElement e) throws Exception { throw new UnsupportedOperationException(); }
    public static String toCimDtd20StringIncludeSuper(BaseElement e) throws Exception { throw new UnsupportedOperationException(); }
}
