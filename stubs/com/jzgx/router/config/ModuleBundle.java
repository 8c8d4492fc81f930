// Stand-in for the maker's com.jzgx.router library: typed extras for a route, kept in an android.os.Bundle
// (the route tables declare only boolean, int, String and Serializable extras).
package com.jzgx.router.config;

import android.os.Bundle;

import java.io.Serializable;

public class ModuleBundle {

    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    public ModuleBundle put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public ModuleBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public ModuleBundle put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public ModuleBundle put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }
}
