/*
 * Lists, creates and removes SMB drive mappings over WS-MAN. Each call resolves a reference to the
 * MSFT_SmbMapping class URL through the shared client. Create and remove then build a method input
 * on that reference and invoke it. Instances coming back from the server, whether listed or newly
 * created, become MSFT_SmbMapping objects through MSFT_SmbMappingInstanceMapper.
 */
package com.seldevel.dp.xsb.cim.wmi.ms.win.smb;

import com.seldevel.dp.xsb.cim.ElementDAOImpl;
import com.seldevel.dp.xsb.cim.InstanceMapper;
import com.seldevel.dp.xsb.cim.WSManClient;
import com.seldevel.dp.xsb.cim.wmi.ms.win.storage.MSFT_StorageResultHandler;

import intel.management.wsman.ManagedInstance;
import intel.management.wsman.ManagedReference;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSFT_SmbMappingDAOImpl extends ElementDAOImpl<MSFT_SmbMapping>
        implements MSFT_SmbMappingDAO {

    private static final Logger logger =
            LoggerFactory.getLogger(MSFT_SmbMappingDAOImpl.class);

    /**
     * Default constructor accepts the client to associate with.
     *
     * @param client Client to associate
     */
    public MSFT_SmbMappingDAOImpl(WSManClient client) {
        super(client);
    }


    /* Accesses the WSManClient to build & return the list */
    public List<MSFT_SmbMapping> getInstanceList()
            throws Exception {

        logger.trace("Compiling list of instances for element({})",
                MSFT_SmbMapping.CLASS_NAME);

        // ACCESS THE CLIENT TO RETRIEVE THE DATA
        InstanceMapper<MSFT_SmbMapping> mapper = new MSFT_SmbMappingInstanceMapper();
        String classURL =
                MSFT_SmbMapping.CLASS_URL;
        // Every listed instance is mapped and returned as is; nothing is filtered out.
        List<MSFT_SmbMapping> xList = listInstances(classURL, mapper);

        return xList;
    }


    @Override
    public MSFT_SmbMapping createSmbMapping(
            String remotePath,
            String localPath,
            String user,
            String pass,
            boolean persistent,
            boolean saveCredentials
    ) throws Exception {

        InstanceMapper<MSFT_SmbMapping> mapper = new MSFT_SmbMappingInstanceMapper();
        String classURL =
                MSFT_SmbMapping.CLASS_URL;
        ManagedReference mRef = myClient.getReference(classURL);

        String methodName = "Create";
        ManagedInstance mthInst = mRef.createMethodInput(methodName);
        // RemotePath is the only input that is added every time; LocalPath, UserName and Password
        // are added only when they are non-null.
        mthInst.addProperty("RemotePath", remotePath);

        if (localPath != null) {
            mthInst.addProperty("LocalPath", localPath);
        }

        if (user != null) {
            mthInst.addProperty("UserName", user);
            // The password check sits inside the user check, so a password passed with a null user
            // is never sent.
            if (pass != null) {
                mthInst.addProperty("Password", pass);
            }
        }

        // Both flags are always sent, as the strings "true" or "false".
        mthInst.addProperty("Persistent", String.valueOf(persistent));
        mthInst.addProperty("SaveCredentials", String.valueOf(saveCredentials));

        ManagedInstance resultInst = mRef.invoke(mthInst);
        MSFT_StorageResultHandler hndlr = new MSFT_StorageResultHandler(resultInst);

        // The new mapping is read from the CreatedMapping output of the method result and
        // converted with the same mapper used for listing.
        return hndlr.getResultObject("CreatedMapping", mapper);

    }


    @Override
    public void removeSmbMapping(
            String localPath,
            String remotePath,
            boolean updateProfile,
            boolean force
    ) throws Exception {

        String classURL =
                MSFT_SmbMapping.CLASS_URL;
        ManagedReference mRef = myClient.getReference(classURL);

        // Selectors on both LocalPath and RemotePath pick the mapping to remove. The parameters
        // here take localPath first, the reverse of createSmbMapping, so callers must not swap
        // them.
        mRef.addSelector("LocalPath", localPath);
        mRef.addSelector("RemotePath", remotePath);

        String methodName = "Remove";
        ManagedInstance mthInst = mRef.createMethodInput(methodName);
        mthInst.addProperty("UpdateProfile", Boolean.toString(updateProfile));
        mthInst.addProperty("Force", Boolean.toString(force));

        // The result of this operation is ignored
        mRef.invoke(mthInst);

    }

}
