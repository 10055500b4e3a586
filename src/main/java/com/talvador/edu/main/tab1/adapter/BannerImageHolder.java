/*
 * Wraps a banner slide whose root view is itself an ImageView and exposes it as image for binding.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerImageHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        // The cast needs an ImageView, as both banner adapters supply; any other view throws
        // ClassCastException.
        this.image = (ImageView) view;
    }
}
