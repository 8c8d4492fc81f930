/*
 * Carries a text item with public mutable fields: title, url, body, creation text, a category and
 * resource id, a selection flag and a version. The constructors fill different subsets of these
 * fields. It implements Serializable, so its field values can be carried through Java
 * serialization.
 */
package com.fentedex.common.bean;

import java.io.Serializable;

public class AppTextBean implements Serializable {

    public String title;
    public String url;
    public String body;
    public String created;
    /**
     * Primitive fields default to 0 or false, so constructors that skip category or resId leave
     * them at 0.
     */
    public int category;
    public int resId;
    public boolean selected;
    public String version;

    public AppTextBean() {
    }

    public AppTextBean(String title) {
        this.title = title;
    }

    public AppTextBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The (String, int) overload sets category, not resId; url, body and created stay null.
     */
    public AppTextBean(String title, int category) {
        this.category = category;
        this.title = title;
    }

    public AppTextBean(String title, String body, String created) {
        this.title = title;
        this.body = body;
        this.created = created;
    }

    public AppTextBean(String title, String body, String created, int category) {
        this.title = title;
        this.body = body;
        this.created = created;
        this.category = category;
    }


}
