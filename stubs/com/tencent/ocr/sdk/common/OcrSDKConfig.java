// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk): recognition settings; the stand-in engine uses none of them.
package com.tencent.ocr.sdk.common;

/**
 * Drops every credential and builder setting in this stub, unlike the Tencent OCR SDK, which uses
 * them.
 */
public class OcrSDKConfig {
    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    public static class Builder {
        public Builder ocrType(OcrType type) {
            return this;
        }

        public Builder setModeType(OcrModeType type) {
            return this;
        }

        public Builder setReflectWarn(boolean warn) {
            return this;
        }

        public Builder setAutoTimeout(int millis) {
            return this;
        }

        public Builder setReshootWarn(boolean warn) {
            return this;
        }

        public Builder setCopyWarn(boolean warn) {
            return this;
        }

        public Builder setBorderCheckWarn(boolean warn) {
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig();
        }
    }
}
