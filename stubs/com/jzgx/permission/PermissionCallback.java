// Stand-in for the maker's permission library (com.jzgx.permission): told once the asked permissions are settled.
package com.jzgx.permission;

public interface PermissionCallback {
    /** granted: whether every asked permission is held. */
    void reject(boolean granted);
}
