package com.eamobile;

/*
 * Stand-in for the content download manager's callback interface (outside code that no registry
 * serves).
 */
public interface IDownloadActivity {

    /**
     * The content check ended: result -1 (Activity.RESULT_OK) means the content is ready.
     */
    void onResult(String version, int result);
}
