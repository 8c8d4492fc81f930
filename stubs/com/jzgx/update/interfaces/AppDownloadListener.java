// Stand-in for the maker's com.jzgx.update library: download progress callbacks.
package com.jzgx.update.interfaces;

public interface AppDownloadListener {
    void downloadStart();

    void reDownload();

    void pause();

    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);
}
