/*
 * Models the home configuration JSON as three sections, each wrapping a list: banner items,
 * hot-choice ads and menu entries. Each item carries an id, title and type, which
 * HomeFragment.gotoPage uses to choose between a web page and a native screen. Banners give the
 * address as href and the other two as route. Menu entries also carry a visibility flag, a pair of
 * icons, an opening requirement, a flag with a setter and a transient local icon id that JSON
 * never fills.
 */
package com.fentedex.moudle_home.entity;

import java.util.List;

/**
 * 首页静态配置 (the conf text of HomeConfigEntity): the banner, the hot-choice ads and the menu
 * grid. type is "h5" (href or route is a web page) or "native" (the id names the screen).
 */
public class HomeConfigDetailEntity {

    /**
     * Any section may be null when the JSON lacks it, so HomeFragment.showConfig checks each one
     * before use.
     */
    private Banner banner;
    /**
     * This fills the two-column hot-choice grid.
     */
    private Ad ad;
    /**
     * This fills the four-column menu grid.
     */
    private Menu menu;

    public Banner getBanner() {
        return banner;
    }

    public Ad getAd() {
        return ad;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Matches the JSON shape {"data": [...]}, and Ad and Menu follow the same shape.
     */
    public static class Banner {
        /**
         * This stays null when the section has no data key.
         */
        private List<BannerBean> data;

        public List<BannerBean> getData() {
            return data;
        }

        public static class BannerBean {
            private String id;
            private String title;
            private String type;
            private String img;
            private String href;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getImg() {
                return img;
            }

            public String getHref() {
                return href;
            }
        }
    }

    public static class Ad {
        private List<AdBean> data;

        public List<AdBean> getData() {
            return data;
        }

        public static class AdBean {
            private String id;
            private String title;
            private String type;
            private String icon;
            private String route;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getIcon() {
                return icon;
            }

            public String getRoute() {
                return route;
            }
        }
    }

    public static class Menu {
        private List<MenuBean> data;

        public List<MenuBean> getData() {
            return data;
        }

        public static class MenuBean {
            private String id;
            private String title;
            private String type;
            private String route;
            /**
             * Gson runs the default constructor, so an entry whose JSON omits show stays true.
             */
            private boolean show = true;
            private Icon icon;
            private FgOpen fgOpen;
            /**
             * This is the only field here with a setter, so it can change after parsing; it is
             * false until it is set or given in JSON.
             */
            private boolean fgOpenFinished;
            /** A local icon shown over the configured one; 0 for none. */
            public transient int resId;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getRoute() {
                return route;
            }

            public boolean isShow() {
                return show;
            }

            public Icon getIcon() {
                return icon;
            }

            public FgOpen getFgOpen() {
                return fgOpen;
            }

            public boolean isFgOpenFinished() {
                return fgOpenFinished;
            }

            public void setFgOpenFinished(boolean fgOpenFinished) {
                this.fgOpenFinished = fgOpenFinished;
            }
        }

        /** tx: the icon of an open service; dtx: of one still to open. */
        public static class Icon {
            private String tx;
            private String dtx;

            public String getTx() {
                return tx;
            }

            public String getDtx() {
                return dtx;
            }
        }

        /** Whether the menu's service must be opened first. */
        public static class FgOpen {
            /**
             * This is false when the JSON omits it.
             */
            private boolean needOpen;

            public boolean isNeedOpen() {
                return needOpen;
            }
        }
    }
}
