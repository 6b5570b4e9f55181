/*
 * Gson-filled answer to RetrofitSource's upNewAppVersion: the latest version, a title, the update
 * text and the download address, all as strings.
 */
package com.calririo.beautylive.data.bean;

public class UpDateBean {
    private String latestVersion;
    private String title;
    private String updateContent;
    private String downloadUrl;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
