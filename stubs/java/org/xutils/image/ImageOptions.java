// Stand-in for xUtils3 (org.xutils): how ImageManager shows one image.
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {

    private int width;
    private int height;
    private boolean circular;
    private ImageView.ScaleType scaleType;
    private int loadingDrawableId;
    private int failureDrawableId;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCircular() {
        return circular;
    }

    public ImageView.ScaleType getImageScaleType() {
        return scaleType;
    }

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public static class Builder {
        private final ImageOptions o = new ImageOptions();

        public Builder setSize(int width, int height) {
            o.width = width;
            o.height = height;
            return this;
        }

        public Builder setCircular(boolean circular) {
            o.circular = circular;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            o.scaleType = scaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            o.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            o.failureDrawableId = id;
            return this;
        }

        public ImageOptions build() {
            return o;
        }
    }
}
