package com.talvador.edu.widget.pictureView;

/**
 * Keeps the config of the picture browsing that is open (set by LookImageActivity.launch).
 */
public class ImageBrowseHolder {
    public static ImageBrowseConfig holder;
}
