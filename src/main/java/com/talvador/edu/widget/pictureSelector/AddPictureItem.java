package com.talvador.edu.widget.pictureSelector;

/**
 * One tile of the picture grid; isAdd marks the "add a picture" tile.
 */
public class AddPictureItem {
    private final boolean isAdd;

    public AddPictureItem(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
