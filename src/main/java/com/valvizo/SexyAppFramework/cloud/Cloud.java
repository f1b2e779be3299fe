/*
 * Routes the game's cloud get/set calls through one save handler, created with this instance so
 * the handler can call back into it. Setters tag each value with a CloudStorageConstants key.
 * Getters read the handler's cached values. Load results reach the game through the native
 * callbacks.
 */
package com.valvizo.SexyAppFramework.cloud;

public class Cloud {
    // Member data
    private CloudSaveHandler mCloudSaveGameSaver = new CloudSaveGameSaveHandler(this);
    
    // Helpers
    private void storeDataInCloud(int id, String data) {
        mCloudSaveGameSaver.storeDataInCloud(id, data);
    }

    // Export set/get functions
    public void Cloud_Connect() {
    }
    public void Cloud_SetPcpId(String pcpId) {
        storeDataInCloud(CloudStorageConstants.PCP_ID, pcpId);
    }
    public void Cloud_SetAge(String birthday) {
        storeDataInCloud(CloudStorageConstants.AGE, birthday);
    }
    /**
     * Returns an empty string until a PCP id load delivers non-null data.
     */
    public String Cloud_GetPcpId() {
        return mCloudSaveGameSaver.getPCPID();
    }
    public String Cloud_GetAge() {
        return mCloudSaveGameSaver.getAge();
    }
    public void Cloud_attemptSilentSync() {
        mCloudSaveGameSaver.attemptSilentSync();
    }
    
    // imports
    public native void Native_CloudStateLoaded(String pcpId);
    /**
     * Carries no argument, so the age is then read through Cloud_GetAge.
     */
    public native void Native_CloudAgeLoaded();
}
