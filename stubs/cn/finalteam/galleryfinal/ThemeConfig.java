// Stand-in for GalleryFinal (not served): the picker's colours; the system picker keeps its own here.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
