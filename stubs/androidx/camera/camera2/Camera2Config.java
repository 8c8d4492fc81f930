// Stand-in for AndroidX CameraX (androidx.camera.camera2): the Camera2-backed default configuration.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    public static CameraXConfig defaultConfig() {
        return new CameraXConfig();
    }
}
