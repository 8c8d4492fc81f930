// Stand-in for the maker's permission helper (com.jzgx.permission): the answer to a permission request.
package com.jzgx.permission;

public abstract class PermissionCallback {

    /** Every permission asked for is granted. */
    public void granted() {
    }

    /** A permission was refused; never is true when the system will no longer ask. */
    public void reject(boolean never) {
    }
}
