// Stand-in for GalleryFinal (not served): what a pick may do: how many pictures, which are already chosen, and the crop.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    final int maxSize;
    final boolean enableCrop;
    final boolean forceCrop;
    final boolean enableEdit;
    final boolean cropSquare;
    final int cropWidth;
    final int cropHeight;
    final List<String> selected;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        enableCrop = builder.enableCrop;
        forceCrop = builder.forceCrop;
        enableEdit = builder.enableEdit;
        cropSquare = builder.cropSquare;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        selected = builder.selected;
    }

    /**
     * This stub's builder offers only these options; GalleryFinal's builder also has switches such
     * as camera, rotation and preview.
     */
    public static class Builder {
        private int maxSize = 1;
        private boolean enableCrop;
        private boolean forceCrop;
        private boolean enableEdit;
        private boolean cropSquare;
        private int cropWidth;
        private int cropHeight;
        private List<String> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public Builder setSelected(List<String> selectedPaths) {
            selected = new ArrayList<>();
            if (selectedPaths != null) selected.addAll(selectedPaths);
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> selectedPhotos) {
            selected = new ArrayList<>();
            if (selectedPhotos != null) {
                for (PhotoInfo info : selectedPhotos) selected.add(info.getPhotoPath());
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
