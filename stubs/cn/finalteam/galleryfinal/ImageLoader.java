// Stand-in for GalleryFinal (not served): the picture loader the app hands in; the system picker shows the pictures here.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
