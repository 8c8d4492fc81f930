// Stand-in for GalleryFinal (not served): what GalleryFinal.init is given: the context to start its screens from.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context.getApplicationContext();
        functionConfig = builder.functionConfig;
    }

    public static class Builder {
        private final Context context;
        private FunctionConfig functionConfig;

        /**
         * The image loader and theme are dropped in this stub; GalleryFinal's builder keeps both.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
