// Stand-in for AndroidX CameraX (androidx.camera.core): the configuration an Application can provide; CameraX itself
// is not part of this build.
package androidx.camera.core;

public final class CameraXConfig {
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
