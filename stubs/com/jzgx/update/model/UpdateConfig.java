// Stand-in for the maker's com.jzgx.update library: update settings. This stand-in always uses the given DownloadInfo,
// its own plain dialog and no notification, so only the MD5 switch changes its behaviour.
package com.jzgx.update.model;

public class UpdateConfig {
    private boolean needFileMD5Check;

    public UpdateConfig setDataSourceType(int type) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int res) {
        return this;
    }

    public UpdateConfig setUiThemeType(int type) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public boolean isNeedFileMD5Check() {
        return needFileMD5Check;
    }
}
