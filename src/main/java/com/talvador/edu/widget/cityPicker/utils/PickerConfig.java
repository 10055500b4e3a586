/*
 * Holds the picker's settings in an object that cannot change once built: Builder collects the
 * application context, the level type, the row layout and the id of the name view, and build
 * copies them into final fields. The static loadProvinces parses the asset into a list of
 * ProvinceBean with Gson; the picker calls it with either a registered context or the one kept
 * here.
 */
package com.talvador.edu.widget.cityPicker.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.widget.cityPicker.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器的配置：选择到哪一级、列表条目的布局和条目里显示名称的 TextView。
 * It also reads the province / city / district data from the app's assets (DATA_FILE).
 */
public class PickerConfig {

    /**
     * 省市区三级数据文件（assets 目录下）。
     */
    public static final String DATA_FILE = "china_city_data.json";

    public enum PickerType {
        /**
         * 省、市、区三级
         */
        PRO_CITY_DIS
    }

    /**
     * Final fields copied from the Builder, so changing the builder afterwards does not alter a
     * config that was already built.
     */
    private final Context context;
    private final PickerType type;
    private final int itemLayout;
    private final int itemNameView;

    private PickerConfig(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.itemLayout = builder.itemLayout;
        this.itemNameView = builder.itemNameView;
    }

    public Context getContext() {
        return context;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public int getItemNameView() {
        return itemNameView;
    }

    /**
     * Reads DATA_FILE; an unreadable file gives an empty list.
     */
    public static List<ProvinceBean> loadProvinces(Context context) {
        // try-with-resources closes both the reader and the stream, whether the parse succeeds or
        // fails; the bytes are decoded as UTF-8.
        try (InputStream input = context.getAssets().open(DATA_FILE);
             Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            List<ProvinceBean> provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            // Gson returns null for an empty file, which is turned into an empty list; an
            // IOException from opening or reading the asset also gives an empty list.
            return provinces != null ? provinces : new ArrayList<ProvinceBean>();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * The type defaults to all three levels; itemLayout and itemNameView stay 0 unless set.
         */
        private PickerType type = PickerType.PRO_CITY_DIS;
        private int itemLayout;
        private int itemNameView;

        public Builder(Context context) {
            // Keeping the application context means a config held by the shared picker keeps no
            // Activity alive.
            this.context = context.getApplicationContext();
        }

        public Builder type(PickerType type) {
            this.type = type;
            return this;
        }

        /**
         * The layout of one list row.
         */
        public Builder itemLayout(int layoutId) {
            this.itemLayout = layoutId;
            return this;
        }

        /**
         * The id of the TextView in itemLayout that shows the name.
         */
        public Builder itemNameView(int viewId) {
            this.itemNameView = viewId;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
