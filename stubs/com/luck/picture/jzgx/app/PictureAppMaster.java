// Stand-in for the maker's picture-selector fork: holds the host application registered at start-up.
package com.luck.picture.jzgx.app;

public class PictureAppMaster {
    private static final PictureAppMaster INSTANCE = new PictureAppMaster();
    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }
}
