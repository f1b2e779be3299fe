/*
 * Concrete handler that Cloud builds for itself. Its getters defer to the base class, so reads
 * return whatever doLoad last cached.
 */
package com.valvizo.SexyAppFramework.cloud;

class CloudSaveGameSaveHandler extends CloudSaveHandler {
    static final String CLOUD_SAVE_PREFIX  = "PvZ2-";
    static final String CLOUD_SAVE_POSTFIX = ".pvz2";
    
    public CloudSaveGameSaveHandler(Cloud cloudInstance) {
        super(cloudInstance);
    }

    public void attemptSilentSync() {
    }
    
    public String getAge() {
        return super.getAge();
    }

    public String getPCPID() { 
        return super.getPCPID();
    }

    public void storeDataInCloud(int dataType, String value) {
    }
}
