/*
 * Maps the server's home-page reply into three parts: a list of ads, a list of banners, and one
 * menu object that wraps a list of menu entries. Every class in the tree is a static nested
 * Serializable holder of strings and lists. A whole HomeConfig can therefore go through Java
 * serialization, as long as the lists it holds are of a serializable class. Getters return the
 * stored references themselves, so changing a returned list changes this object.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * The home page the server configures: menu, banner and ads.
 */
public class HomeConfig implements Serializable {
    /**
     * Null until set, so callers iterating ads or banners should check for null as well as for an
     * empty list.
     */
    private List<AdBean> ad;
    private List<BannerBean> banner;
    /**
     * A single object, not a list: the entries sit one level deeper, in menu.getData().
     */
    private MenuBean menu;

    public List<AdBean> getAd() {
        return ad;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public MenuBean getMenu() {
        return menu;
    }

    public void setMenu(MenuBean menu) {
        this.menu = menu;
    }

    /**
     * One ad: string id, icon, type, title and route. The id is a string here, unlike the int ids
     * in several other beans of this package.
     */
    public static class AdBean implements Serializable {
        private String id;
        private String icon;
        private String type;
        private String title;
        /**
         * Ads and menu entries carry a route while banners carry an href, so code that opens an
         * item must read the field that matches its class.
         */
        private String route;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }
    }

    /**
     * One banner: string id, image, type, title and href, all stored unchanged.
     */
    public static class BannerBean implements Serializable {
        private String id;
        private String img;
        private String type;
        private String title;
        private String href;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    /**
     * Wraps the menu's entry list so that a menu object holds its entries under data; the list is
     * null until set.
     */
    public static class MenuBean implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One menu entry: id, title, type, route, and a nested icon object rather than the single
         * icon string that AdBean has.
         */
        public static class DataBean implements Serializable {
            private String id;
            private String title;
            private String type;
            private String route;
            /**
             * Null when the entry has no icon object. getIcon().getTx() then throws
             * NullPointerException, so check first.
             */
            private IconBean icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            /**
             * Holds two strings, tx and dtx, each with a getter and setter and no further logic.
             */
            public static class IconBean implements Serializable {
                private String tx;
                private String dtx;

                public String getTx() {
                    return tx;
                }

                public void setTx(String tx) {
                    this.tx = tx;
                }

                public String getDtx() {
                    return dtx;
                }

                public void setDtx(String dtx) {
                    this.dtx = dtx;
                }
            }
        }
    }
}
