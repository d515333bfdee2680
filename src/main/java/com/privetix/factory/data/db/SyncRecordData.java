package com.privetix.factory.data.db;

/**
 * filePath is the record file's path below the sync host.
 */
public class SyncRecordData {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
