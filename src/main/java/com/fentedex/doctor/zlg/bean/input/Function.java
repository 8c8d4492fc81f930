/*
 * Holds one function entry: an int count, an int image reference, a title and a boolean separate
 * flag, each behind a plain getter and setter.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class Function implements Serializable {
    /**
     * Reads 0 until setCount is called.
     */
    private int count;
    /**
     * An int rather than a path or URL string, unlike the image fields of the other beans in this
     * package.
     */
    private int imageSrc;
    private String title;
    /**
     * Defaults to false until setSeparate is called.
     */
    private boolean separate;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSeparate() {
        return separate;
    }

    public void setSeparate(boolean separate) {
        this.separate = separate;
    }
}
