package com.seldevel.dp.xsb.cim.wmi.virtualization;

import org.joou.UInteger;
import org.joou.UShort;

/*
  Class: Msvm_Error
  Namespace: http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2
 */
public class Msvm_Error extends MSVM_BaseElement {
    /**
     * Data holder for one Msvm_Error instance. Its fields stay null until a mapper sets them.
     */
    public final static String CLASS_NAME="Msvm_Error";
    public final static String CLASS_URL="http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/Msvm_Error";

    public UShort ErrorType; // property.name=ErrorType property.type=uint16
    public String OtherErrorType; // property.name=OtherErrorType property.type=string
    public String OwningEntity; // property.name=OwningEntity property.type=string
    public String MessageID; // property.name=MessageID property.type=string
    public String Message; // property.name=Message property.type=string
    /**
     * Multi-valued properties are kept as arrays, one element per value.
     */
    public String[] MessageArguments; // property.name=MessageArguments property.type=string
    public UShort PerceivedSeverity; // property.name=PerceivedSeverity property.type=uint16
    public UShort ProbableCause; // property.name=ProbableCause property.type=uint16
    public String ProbableCauseDescription; // property.name=ProbableCauseDescription property.type=string
    public String[] RecommendedActions; // property.name=RecommendedActions property.type=string
    public String ErrorSource; // property.name=ErrorSource property.type=string
    public UShort ErrorSourceFormat; // property.name=ErrorSourceFormat property.type=uint16
    public String OtherErrorSourceFormat; // property.name=OtherErrorSourceFormat property.type=string
    /**
     * The uint32 status code is held as UInteger, since a Java int tops out at 2147483647.
     */
    public UInteger CIMStatusCode; // property.name=CIMStatusCode property.type=uint32
    public String CIMStatusCodeDescription; // property.name=CIMStatusCodeDescription property.type=string
}
