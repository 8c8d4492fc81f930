// Stand-in for MNScanner (MNZXingCode, package com.google.zxing.client.android, not served): how the scan screen looks; the album pick is what it offers here.
package com.google.zxing.client.android.model;

import java.io.Serializable;

public class MNScanConfig implements Serializable {
    public enum ZoomControllerLocation {
        Left, Right, Bottom
    }

    private final String scanHintText;

    private MNScanConfig(Builder builder) {
        scanHintText = builder.scanHintText;
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public static class Builder {
        private String scanHintText = "";

        /**
         * Like every setter here but the hint text, this one drops its argument in this stub,
         * while MNScanner's builder stores each setting for the scan screen.
         */
        public Builder isShowVibrate(boolean show) {
            return this;
        }

        public Builder isShowBeep(boolean show) {
            return this;
        }

        public Builder isShowPhotoAlbum(boolean show) {
            return this;
        }

        public Builder setScanHintText(String text) {
            scanHintText = text;
            return this;
        }

        public Builder setScanColor(String color) {
            return this;
        }

        public Builder isShowZoomController(boolean show) {
            return this;
        }

        public Builder setZoomControllerLocation(ZoomControllerLocation location) {
            return this;
        }

        public MNScanConfig builder() {
            return new MNScanConfig(this);
        }
    }
}
