/*
 * Declares the SMB mapping operations beyond the inherited element access. One creates a mapping
 * from a remote path, with an optional local path and credentials. The other removes a mapping
 * identified by both of its paths.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.smb;

import com.seldevel.dp.xsb.cim.ElementDAO;

public interface MSFT_SmbMappingDAO extends ElementDAO<MSFT_SmbMapping> {

    MSFT_SmbMapping createSmbMapping(
            String remotePath,
            String localPath,
            String user,
            String pass,
            boolean persistent,
            boolean saveCredentials
    ) throws Exception;

    void removeSmbMapping(
            String localPath,
            String remotePath,
            boolean updateProfile,
            boolean force
    ) throws Exception;

}
