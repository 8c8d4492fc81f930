// Stand-in for the maker's com.jzgx.update library: tells whether the installed version is the latest.
package com.jzgx.update.interfaces;

public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
