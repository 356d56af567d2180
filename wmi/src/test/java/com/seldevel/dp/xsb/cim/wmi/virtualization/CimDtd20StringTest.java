/*
 * Round-trips virtualization setting-data objects through Utility's CIM-XML string writers and
 * back through the matching instance mappers. Each test checks that every written field survives
 * unchanged.
 */
package com.seldevel.dp.xsb.cim.wmi.virtualization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.seldevel.dp.xsb.cim.Utility;
import org.joou.ULong;
import org.joou.UShort;
import org.junit.jupiter.api.Test;

/** Elements written as CIM-XML embedded instances and read back through their mappers. */
class CimDtd20StringTest {

    @Test
    void settingDataKeepsItsValues() throws Exception {
        MSVM_VirtualSystemSettingData vssd = new MSVM_VirtualSystemSettingData();
        // The value contains angle brackets, an ampersand and quotes, so XML escaping must be
        // reversed exactly on read.
        vssd.ElementName = "vm <1> & \"2\"";
        // The empty second entry must come back as an empty string and must not be dropped from
        // the array.
        vssd.Notes = new String[] {"a", ""};
        // 65535 and 0 are the two ends of the UShort range.
        vssd.BootOrder = new UShort[] {UShort.valueOf(65535), UShort.valueOf(0)};
        // This is the largest 64-bit unsigned value, which lies beyond Long.MAX_VALUE.
        vssd.HighMmioGapSize = ULong.valueOf("18446744073709551615");
        vssd.SecureBootEnabled = false;
        // A negative value checks that signed fields keep their sign.
        vssd.ContainerRuntimeType = -1;

        MSVM_VirtualSystemSettingData back = new MSVM_VirtualSystemSettingDataInstanceMapper().map(Utility.toCimDtd20String(vssd));

        assertEquals(vssd.ElementName, back.ElementName);
        assertArrayEquals(vssd.Notes, back.Notes);
        assertArrayEquals(vssd.BootOrder, back.BootOrder);
        assertEquals(vssd.HighMmioGapSize, back.HighMmioGapSize);
        assertEquals(false, back.SecureBootEnabled);
        assertEquals(vssd.ContainerRuntimeType, back.ContainerRuntimeType);
        // InstanceID is never set, so it must read back as null.
        assertNull(back.InstanceID);
    }

    @Test
    void includeSuperWritesInheritedFields() throws Exception {
        Msvm_SyntheticEthernetPortSettingData nic = new Msvm_SyntheticEthernetPortSettingData();
        nic.InstanceID = "Microsoft:NIC1";
        nic.Address = "";
        nic.StaticMacAddress = false;

        Msvm_SyntheticEthernetPortSettingData back = new Msvm_SyntheticEthernetPortSettingDataInstanceMapper()
                .map(Utility.toCimDtd20StringIncludeSuper(nic));

        assertEquals("Microsoft:NIC1", back.InstanceID);
        // An empty Address must read back as an empty string, not as null.
        assertEquals("", back.Address);
        assertEquals(false, back.StaticMacAddress);
    }
}
