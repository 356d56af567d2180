/*
 * Holds the settings of one Hyper-V virtual system as public fields named after the WMI
 * properties, with CLASS_URL giving the WS-Man resource URI for the class.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import javax.cim.CIMDateTime;

import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;

public class MSVM_VirtualSystemSettingData extends MSVM_BaseElement {
  
  public static final String CLASS_NAME = "MSVM_VirtualSystemSettingData";
  public static final String CLASS_URL = "http://schemas.microsoft.com/wbem/wsman/1/wmi/root/virtualization/v2/MSVM_VirtualSystemSettingData";
  
  public String InstanceID;
  public String ElementName;
  public String Description;
  public String Caption;
  public String VirtualSystemType; 
  public String[] Notes;
  /**
   * Time values use the javax.cim CIMDateTime type, as does AutomaticCriticalErrorActionTimeout
   * further down.
   */
  public CIMDateTime CreationTime;
  public String ConfigurationID;
  public String ConfigurationDataRoot;
  public String ConfigurationFile;
  public String SnapshotDataRoot;
  public String SuspendDataRoot;
  public String SwapFileDataRoot;
  public String LogDataRoot;
  public String RecoveryFile;
  public String BIOSGUID;
  public String BIOSSerialNumber;
  public String BaseBoardSerialNumber;
  public String ChassisSerialNumber;
  public String ChassisAssetTag;
  /**
   * Flags are boxed Boolean values, so each one stays null until it is set, unlike a primitive
   * boolean.
   */
  public Boolean BIOSNumLock;
  /**
   * Unsigned WMI integers use the joou UShort, UInteger and ULong types, because Java has no
   * unsigned primitives.
   */
  public UShort[] BootOrder; 
  public String[] BootSourceOrder;
  public String Parent; 
  public UShort UserSnapshotType;
  public String VirtualSystemIdentifier;
  public Boolean IsSaved;
  public String AdditionalRecoveryInformation; 
  public Boolean AllowFullSCSICommandSet;
  /**
   * DebugChannelId and DebugPort are held as 32-bit unsigned UInteger values, while
   * DebugPortEnabled is a 16-bit UShort.
   */
  public UInteger DebugChannelId;
  public UShort DebugPortEnabled;
  public UInteger DebugPort;
  public String Version;
  public Boolean IncrementalBackupEnabled;
  public Boolean VirtualNumaEnabled;
  public ULong LowMmioGapSize;
  public ULong HighMmioGapSize;
  public Boolean AllowReducedFcRedundancy;
  public String VirtualSystemSubType;
  public Boolean SecureBootEnabled;
  public String SecureBootTemplateId;
  public Boolean PauseAfterBootFailure;
  public UShort NetworkBootPreferredProtocol;
  public UShort ConsoleMode;
  public UShort AutomaticCriticalErrorAction;
  public CIMDateTime AutomaticCriticalErrorActionTimeout;
  public String ParentContainerImage;
  public Byte ContainerRuntimeType;
  public Boolean LockOnDisconnect;
  public Boolean GuestControlledCacheTypes;
  
}
