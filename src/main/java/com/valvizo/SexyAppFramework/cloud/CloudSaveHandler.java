/*
 * Caches the most recent PCP id and age, and tells the owning Cloud through its native callbacks
 * when a load completes. Subclasses supply storage and sync.
 */
package com.valvizo.SexyAppFramework.cloud;

import android.util.Log;

abstract class CloudSaveHandler {
    private String mPcpId          = "";
    private String mAge            = "";
    
    /**
     * Must be non-null before doLoad runs, since both load branches call into it.
     */
    private Cloud  mCloudInstance = null;
    
    public CloudSaveHandler(Cloud cloudInstance) {
        mCloudInstance = cloudInstance;
    }
    
    public abstract void attemptSilentSync();

    /**
     * Null data keeps the old value, yet the callback still fires. For example, a null PCP_ID
     * before any load passes an empty string. An unknown dataType is ignored.
     */
    protected void doLoad(int dataType, String data) {
        switch (dataType) {
        case CloudStorageConstants.PCP_ID:
            if (data != null) {
                mPcpId = data;
                Log.d("CloudSaveHandler", "Loaded pcpid: " + mPcpId);
            }
            mCloudInstance.Native_CloudStateLoaded(mPcpId);
            break;
        case CloudStorageConstants.AGE:
            if (data != null) {
                mAge = data;
                Log.d("CloudSaveHandler", "Loaded bday data: " + mAge);
            }
            mCloudInstance.Native_CloudAgeLoaded();
            break;
        }
    }
    
    public String getAge()  {
        return mAge;
    }

    public String getPCPID() {
        return mPcpId;
    }
    
    public abstract void storeDataInCloud(int dataType, String data);
}
