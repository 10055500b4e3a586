/*
 * Carries the picture browser's settings from the caller to the browsing screen. Builder collects
 * them in its own fields, and build() copies them into the public static fields, where they stay
 * until the next build. It also stores a new empty instance in holder and returns it. The instance
 * itself has no fields, so the static fields are what a reader uses.
 */
package com.talvador.edu.widget.pictureView;

import java.util.ArrayList;

/**
 * 图片浏览的参数：图片地址、起始位置、占位图、保存目录、是否可保存、是否显示页码。
 * build() writes the values into the static fields that LookImageActivity.launch reads, and keeps
 * the built config in holder for the browsing session.
 */
public class ImageBrowseConfig {

    /**
     * Holds the same list object that was passed to setImageList, not a copy, so later changes to
     * that list show here.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static int imageIndex = 0;
    public static int placeholderResId = 0;
    public static String saveDir = "";
    public static boolean enableSave = true;
    public static boolean showIndicator = true;
    /**
     * The config of the browsing being opened.
     */
    public static ImageBrowseConfig holder;

    private ImageBrowseConfig() {
    }

    public static class Builder {
        private ArrayList<String> imageList = new ArrayList<>();
        private int position = 0;
        private int placeholder = 0;
        private String dir = "";
        private boolean saveEnabled = true;
        private boolean indicator = true;

        public Builder setImageList(ArrayList<String> list) {
            // Null becomes an empty list, so build() never puts null into imageUrls.
            this.imageList = list != null ? list : new ArrayList<String>();
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * The folder name that saved pictures go into.
         */
        public Builder setSaveDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder setSaveEnabled(boolean enabled) {
            this.saveEnabled = enabled;
            return this;
        }

        public Builder setShowIndicator(boolean show) {
            this.indicator = show;
            return this;
        }

        public Builder setPlaceholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        /**
         * Overwrites every static field on each call, so the last build wins. A second browsing
         * opened later replaces the first one's settings, even for values left at their defaults.
         */
        public ImageBrowseConfig build() {
            imageUrls = imageList;
            imageIndex = position;
            placeholderResId = placeholder;
            saveDir = dir;
            enableSave = saveEnabled;
            showIndicator = indicator;
            holder = new ImageBrowseConfig();
            return holder;
        }
    }
}
