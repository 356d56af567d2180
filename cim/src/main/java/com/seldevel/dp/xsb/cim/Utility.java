/*
 * Reads typed property values from two sources, a WS-Man ManagedInstance and a DOM parsed from one
 * CIM-XML INSTANCE, and writes element objects back as CIM-XML INSTANCE text. Each scalar reader
 * first fetches the raw text (text), then passes it through convert, which keeps null and
 * otherwise applies a parse function. Array readers collect raw values and pass them through
 * convertAll. Embedded instances go to the mapper WSManFactory holds for the target class. The
 * writer reads public instance fields by reflection, names their CIM type through
 * Constants.JAVA2CIM and escapes every value. All members are static and share no state.
 */
package com.seldevel.dp.xsb.cim;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;
import intel.management.wsman.WsmanConnection;

import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.IntFunction;

import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Static helpers of the mappers: property readers for a WS-Man ManagedInstance and for a DOM of one
 * CIM-XML (DTD 2.0) INSTANCE, and the writer of an element as such an INSTANCE string.
 * Every reader returns null for an absent property; present ones have their text converted to the reader's type.
 */
public class Utility {

    // ---------------------------------------------------------------- scalar readers

    public static String getStringProperty(ManagedInstance mI, String name) throws Exception {
        // The raw property is cast to String, so a property the client returns as another type
        // throws ClassCastException.
        return text(mI, name);
    }

    public static String getStringProperty(Document doc, String name) throws Exception {
        return text(doc, name);
    }

    public static Boolean getBooleanProperty(ManagedInstance mI, String name) throws Exception {
        // Boolean.valueOf yields true only for "true" in any case; any other text, "1" included,
        // becomes false.
        return convert(text(mI, name), Boolean::valueOf);
    }

    public static Boolean getBooleanProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Boolean::valueOf);
    }

    public static Integer getIntegerProperty(ManagedInstance mI, String name) throws Exception {
        // Integer.valueOf throws NumberFormatException on non-numeric or out-of-range text, e.g.
        // "3000000000".
        return convert(text(mI, name), Integer::valueOf);
    }

    public static Integer getIntegerProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Integer::valueOf);
    }

    public static Long getLongProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), Long::valueOf);
    }

    public static Long getLongProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Long::valueOf);
    }

    public static Short getShortProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), Short::valueOf);
    }

    public static Short getShortProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Short::valueOf);
    }

    public static Byte getByteProperty(ManagedInstance mI, String name) throws Exception {
        // Text beyond the signed byte range is narrowed rather than rejected; see toByte.
        return convert(text(mI, name), Utility::toByte);
    }

    public static Byte getByteProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Utility::toByte);
    }

    public static Float getFloatProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), Float::valueOf);
    }

    public static Float getFloatProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Float::valueOf);
    }

    public static Double getDoubleProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), Double::valueOf);
    }

    public static Double getDoubleProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Double::valueOf);
    }

    public static Character getCharacterProperty(ManagedInstance mI, String name) throws Exception {
        // Only the first character is kept, so "abc" gives 'a'.
        return convert(text(mI, name), s -> s.charAt(0));
    }

    public static Character getCharacterProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), s -> s.charAt(0));
    }

    public static UByte getUByteProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), UByte::valueOf);
    }

    public static UByte getUByteProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), UByte::valueOf);
    }

    public static UShort getUShortProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), UShort::valueOf);
    }

    public static UShort getUShortProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), UShort::valueOf);
    }

    public static UInteger getUIntegerProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), UInteger::valueOf);
    }

    public static UInteger getUIntegerProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), UInteger::valueOf);
    }

    public static ULong getULongProperty(ManagedInstance mI, String name) throws Exception {
        return convert(text(mI, name), ULong::valueOf);
    }

    public static ULong getULongProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), ULong::valueOf);
    }

    public static CIMDateTime getCIMDateTimeProperty(ManagedInstance mI, String name) throws Exception {
        // toDateTime picks the interval or the absolute form from the text's layout.
        return convert(text(mI, name), Utility::toDateTime);
    }

    public static CIMDateTime getCIMDateTimeProperty(Document doc, String name) throws Exception {
        return convert(text(doc, name), Utility::toDateTime);
    }

    public static ManagedReference getManagedReferenceProperty(ManagedInstance mI, String name) throws Exception {
        // The client's reference is cast and returned as is, with nothing converted.
        return (ManagedReference) mI.getProperty(name);
    }

    /**
     * A PROPERTY.REFERENCE as a reference with the resource URI and key selectors of its INSTANCEPATH. A document
     * brings no connection, so the reference names the instance (getResourceURI, getSelectorValue) but cannot fetch it.
     */
    public static ManagedReference getManagedReferenceProperty(Document doc, String name) throws Exception {
        Element property = property(doc, name);
        // Only the first INSTANCENAME under the property is used. A property not found gives null
        // here, before any connection is built.
        Element instanceName = property == null ? null : (Element) property.getElementsByTagName("INSTANCENAME").item(0);
        if (instanceName == null) return null;
        // Each NAMESPACE NAME is appended in document order. For example, "root", "cimv2" and
        // CLASSNAME "Win32_Foo" give the prefix followed by "/root/cimv2/Win32_Foo".
        StringBuilder uri = new StringBuilder(BaseElement.MICROSOFT_PREFIX);
        NodeList namespaces = property.getElementsByTagName("NAMESPACE");
        for (int i = 0; i < namespaces.getLength(); i++) uri.append('/').append(((Element) namespaces.item(i)).getAttribute("NAME"));
        ManagedReference ref = WsmanConnection.createConnection(null).newReference(uri + "/" + instanceName.getAttribute("CLASSNAME"));
        NodeList keys = instanceName.getElementsByTagName("KEYBINDING");
        for (int i = 0; i < keys.getLength(); i++) {
            Element key = (Element) keys.item(i);
            Element value = child(key, "KEYVALUE");
            // A KEYBINDING with no direct KEYVALUE child is skipped, so that key is missing from
            // the reference's selectors.
            if (value != null) ref.addSelector(key.getAttribute("NAME"), value.getTextContent());
        }
        return ref;
    }

    // ---------------------------------------------------------------- array readers

    public static String[] getStringArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), s -> s, String[]::new);
    }

    public static String[] getStringArrayProperty(Document doc, String name) throws Exception {
        // The identity function only copies the texts into a String[]; VALUE.NULL slots stay null.
        return convertAll(texts(doc, name), s -> s, String[]::new);
    }

    public static Integer[] getIntegerArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), Integer::valueOf, Integer[]::new);
    }

    public static Integer[] getIntegerArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), Integer::valueOf, Integer[]::new);
    }

    public static Long[] getLongArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), Long::valueOf, Long[]::new);
    }

    public static Long[] getLongArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), Long::valueOf, Long[]::new);
    }

    public static Short[] getShortArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), Short::valueOf, Short[]::new);
    }

    public static Short[] getShortArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), Short::valueOf, Short[]::new);
    }

    public static Byte[] getByteArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), Utility::toByte, Byte[]::new);
    }

    public static Byte[] getByteArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), Utility::toByte, Byte[]::new);
    }

    public static UByte[] getUByteArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), UByte::valueOf, UByte[]::new);
    }

    public static UByte[] getUByteArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), UByte::valueOf, UByte[]::new);
    }

    public static UShort[] getUShortArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), UShort::valueOf, UShort[]::new);
    }

    public static UShort[] getUShortArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), UShort::valueOf, UShort[]::new);
    }

    public static UInteger[] getUIntegerArrayProperty(ManagedInstance mI, String name) throws Exception {
        return convertAll(mI.getPropertyArray(name), UInteger::valueOf, UInteger[]::new);
    }

    public static UInteger[] getUIntegerArrayProperty(Document doc, String name) throws Exception {
        return convertAll(texts(doc, name), UInteger::valueOf, UInteger[]::new);
    }

    // ---------------------------------------------------------------- embedded instances

    /** The embedded instance as the client returns it, unmapped. */
    public static ManagedInstance getManagedInstanceProperty(ManagedInstance mI, String name) throws Exception {
        return (ManagedInstance) mI.getProperty(name);
    }

    /** The embedded instance mapped with clazz's mapper; it may arrive as an instance or as CIM-XML text. */
    public static <T> T getManagedInstanceProperty(ManagedInstance mI, String name, Class<T> clazz) throws Exception {
        Object value = mI.getProperty(name);
        // A null property returns null before mapperFor runs, so a class with no mapper fails only
        // when a value is present.
        return value == null ? null : mapEmbedded(value, mapperFor(clazz));
    }

    public static <T> T[] getManagedInstanceArrayProperty(ManagedInstance mI, String name, Class<T> clazz) throws Exception {
        // An absent array returns null before the mapper is looked up; otherwise a missing mapper
        // throws even for an empty array.
        return mapEmbedded(mI.getPropertyArray(name), clazz);
    }

    public static <T> T getManagedInstanceProperty(Document doc, String name, Class<T> clazz) throws Exception {
        // Here the VALUE text holds the embedded instance as CIM-XML, which the mapper parses.
        String value = text(doc, name);
        return value == null ? null : mapEmbedded(value, mapperFor(clazz));
    }

    public static <T> T[] getManagedInstanceArrayProperty(Document doc, String name, Class<T> clazz) throws Exception {
        return mapEmbedded(texts(doc, name), clazz);
    }

    // ---------------------------------------------------------------- CIM-XML

    /** Parses XML text (such as a CIM-XML INSTANCE a method returns) into a DOM; a DOCTYPE is refused, not resolved. */
    public static Document getDocument(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // If the platform parser lacks this feature, setFeature throws
        // ParserConfigurationException and nothing is parsed.
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The element as a CIM-XML (DTD 2.0) INSTANCE holding the non-null public fields its own class declares. */
    public static String toCimDtd20String(BaseElement e) throws Exception {
        // false limits the output to fields declared by the element's runtime class.
        return toCimDtd20String(e, false);
    }

    /** As toCimDtd20String, with the fields of the superclasses (up to BaseElement) too. */
    public static String toCimDtd20StringIncludeSuper(BaseElement e) throws Exception {
        return toCimDtd20String(e, true);
    }

    // ---------------------------------------------------------------- helpers

    private static String text(ManagedInstance mI, String name) {
        return (String) mI.getProperty(name);
    }

    /** PROPERTY, PROPERTY.ARRAY or PROPERTY.REFERENCE named so (CIM names ignore case) of the document's INSTANCE. */
    private static Element property(Document doc, String name) {
        // The first INSTANCE anywhere in the document is used, so a method response wrapping one
        // is accepted. Only its direct children are searched, so properties of nested instances
        // are never matched.
        Node instance = doc.getElementsByTagName("INSTANCE").item(0);
        if (instance == null) return null;
        for (Node n = instance.getFirstChild(); n != null; n = n.getNextSibling()) {
            // The prefix test matches PROPERTY, PROPERTY.ARRAY and PROPERTY.REFERENCE alike, and
            // the first match in document order wins.
            if (n instanceof Element && ((Element) n).getTagName().startsWith("PROPERTY")
                    && name.equalsIgnoreCase(((Element) n).getAttribute("NAME"))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element child(Element parent, String tag) {
        // A null parent gives null, which lets text and texts chain property and child without
        // separate checks.
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n;
        }
        return null;
    }

    private static String text(Document doc, String name) {
        // Only a direct VALUE child counts. A PROPERTY.ARRAY holds VALUE.ARRAY instead, so a
        // scalar read of an array property returns null.
        Element value = child(property(doc, name), "VALUE");
        return value == null ? null : value.getTextContent();
    }

    /** The VALUE texts of a VALUE.ARRAY (VALUE.NULL gives a null element); no array -> null. */
    private static Object[] texts(Document doc, String name) {
        // A scalar property has VALUE instead of VALUE.ARRAY and yields null here.
        Element array = child(property(doc, name), "VALUE.ARRAY");
        if (array == null) return null;
        List<String> values = new ArrayList<>();
        for (Node n = array.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Whitespace text nodes between elements are skipped, so each slot matches one
            // element. For example, <VALUE>1</VALUE><VALUE.NULL/><VALUE>3</VALUE> gives {"1",
            // null, "3"}.
            if (n instanceof Element) {
                values.add(((Element) n).getTagName().equals("VALUE") ? n.getTextContent() : null);
            }
        }
        // An Object[] is returned so this result and the client's getPropertyArray share
        // convertAll.
        return values.toArray();
    }

    private static <X> X convert(String s, Function<String, X> f) {
        // Null never reaches the converter, so converters need no null checks.
        return s == null ? null : f.apply(s);
    }

    private static <X> X[] convertAll(Object[] values, Function<String, X> f, IntFunction<X[]> newArray) {
        // An absent array stays null rather than becoming an empty array.
        if (values == null) return null;
        // newArray creates an array of the caller's element type, e.g. Integer[]::new, so no
        // unchecked cast is needed.
        X[] result = newArray.apply(values.length);
        for (int i = 0; i < values.length; i++) {
            // Null elements pass through as null. A non-String element throws ClassCastException.
            result[i] = convert((String) values[i], f);
        }
        return result;
    }

    /** sint8 text, or uint8 text (byte data such as iSCSI user names) kept as the same bits. */
    private static Byte toByte(String s) {
        // The int is narrowed to its low 8 bits: "200" gives -56 and "-1" stays -1. "300" gives 44
        // with no error, and non-numeric text throws.
        return (byte) Integer.parseInt(s);
    }

    private static CIMDateTime toDateTime(String s) {
        // In DMTF datetime text, index 21 holds ':' for an interval and a UTC-offset sign for an
        // absolute time. The length check keeps charAt in range, and shorter text goes to the
        // absolute constructor.
        return s.length() > 21 && s.charAt(21) == ':' ? new CIMDateTimeInterval(s) : new CIMDateTimeAbsolute(s);
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseMapper<T> mapperFor(Class<T> clazz) throws Exception {
        BaseMapper<T> mapper = (BaseMapper<T>) WSManFactory.getMapper(clazz);
        // A clear exception here replaces a NullPointerException that would otherwise occur later
        // at map time.
        if (mapper == null) throw new Exception("No instance mapper for class " + clazz.getName());
        return mapper;
    }

    private static <T> T mapEmbedded(Object value, BaseMapper<T> mapper) throws Exception {
        return value instanceof ManagedInstance ? mapper.map((ManagedInstance) value) : mapper.map((String) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] mapEmbedded(Object[] values, Class<T> clazz) throws Exception {
        if (values == null) return null;
        BaseMapper<T> mapper = mapperFor(clazz);
        // Array.newInstance builds a real T[] so the caller's typed array works; a plain Object[]
        // cast to T[] would fail at the caller.
        T[] result = (T[]) Array.newInstance(clazz, values.length);
        for (int i = 0; i < values.length; i++) {
            // A null element stays null and is never mapped.
            result[i] = values[i] == null ? null : mapEmbedded(values[i], mapper);
        }
        return result;
    }

    private static String toCimDtd20String(BaseElement e, boolean includeSuper) throws Exception {
        List<CimProperty> props = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // The walk goes from the runtime class up to, but not including, BaseElement. Subclass
        // fields are seen first, and a bare BaseElement yields an INSTANCE with no properties.
        for (Class<?> c = e.getClass(); c != BaseElement.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // a field hidden by a subclass field of the same name is left out
                if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || !seen.add(f.getName())) continue;
                Object value = f.get(e);
                // Null fields are left out entirely rather than written as VALUE.NULL.
                if (value == null) continue;
                boolean isArray = f.getType().isArray();
                Class<?> javaType = isArray ? f.getType().getComponentType() : f.getType();
                // The lookup key is the lower-cased simple name, taken from the component type for
                // arrays. For example, Integer gives "integer", and both UShort and UShort[] give
                // "ushort".
                String type = Constants.JAVA2CIM.get(javaType.getSimpleName().toLowerCase());
                if (type == null) throw new Exception("No CIM type for field " + f.getName() + " of " + c.getSimpleName());
                // references and instances are never fields of the classes written this way
                if (type.equals("reference") || type.equals("instance")) continue;
                props.add(new CimProperty(f.getName(), c.getSimpleName(), c != e.getClass(), isArray, type, value));
            }
            // Without includeSuper, only the runtime class's own fields are taken.
            if (!includeSuper) break;
        }
        // The class name is written unescaped and without a namespace.
        StringBuilder sb = new StringBuilder("<INSTANCE CLASSNAME=\"").append(e.getClass().getSimpleName()).append("\">");
        for (CimProperty p : props) {
            String tag = p.isArray ? "PROPERTY.ARRAY" : "PROPERTY";
            // NAME and TYPE come from Java field names and the type table and are not escaped;
            // only values are.
            sb.append('<').append(tag).append(" NAME=\"").append(p.name).append("\" TYPE=\"").append(p.type).append("\">");
            if (p.isArray) {
                sb.append("<VALUE.ARRAY>");
                // Array.get boxes primitive elements. A null element of an object array is written
                // as VALUE.NULL.
                for (int i = 0; i < Array.getLength(p.value); i++) appendValue(sb, Array.get(p.value, i));
                sb.append("</VALUE.ARRAY>");
            } else {
                appendValue(sb, p.value);
            }
            sb.append("</").append(tag).append('>');
        }
        return sb.append("</INSTANCE>").toString();
    }

    private static void appendValue(StringBuilder sb, Object value) {
        // A null reaches here only as an array element, because null fields were skipped earlier.
        if (value == null) sb.append("<VALUE.NULL/>");
        else sb.append("<VALUE>").append(StringEscapeUtils.escapeXml(value.toString())).append("</VALUE>");
    }
}
