/*
 * Lays RecyclerView items out left to right, not reversed, and always reports that horizontal
 * scrolling is possible.
 */
package com.talvador.edu.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context,HORIZONTAL,false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }
}
