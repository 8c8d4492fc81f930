// Stand-in for the maker's com.jzgx.update library: called when the user declines a forced update.
package com.jzgx.update.interfaces;

public interface AppForceUpdateCancelListener {
    void onCancelForceUpdate();
}
