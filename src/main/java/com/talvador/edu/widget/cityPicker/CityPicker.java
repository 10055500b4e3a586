/*
 * Keeps the state of one pick in fields shared by every step: provinces for the whole data,
 * pickedProvince and pickedCity for the choices so far, and picked for whether a choice was
 * completed. Each level builds a list of names plus a click callback and hands both to the single
 * NameAdapter, so the same rows are reused for provinces, cities and districts. updateTabs reads
 * the same fields after each change to redraw the tabs. setConfig must come before show, because
 * each row is inflated from the config's item layout and name view id.
 */
package com.talvador.edu.widget.cityPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.widget.cityPicker.bean.CityBean;
import com.talvador.edu.widget.cityPicker.bean.DistrictBean;
import com.talvador.edu.widget.cityPicker.bean.ProvinceBean;
import com.talvador.edu.widget.cityPicker.utils.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器（底部弹出，逐级选择）。
 * One shared instance. register loads the province data; setConfig and setListener are set before
 * each show. The sheet lists the provinces, then the cities of the picked province, then its
 * districts; the tabs on top show the picks so far, and a tap on one goes back to that level. When
 * a district is picked the listener gets all three and the sheet closes; closing it any other way
 * calls onCancel.
 */
public class CityPicker {

    /**
     * COLOR_SELECTED (orange) marks the level still to be chosen; COLOR_TEXT is used for names
     * already picked and for the title.
     */
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7A15");

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile CityPicker instance;

    /**
     * Loaded once, by register or lazily by show, and then reused by every later show.
     */
    private List<ProvinceBean> provinces;
    private PickerConfig config;
    private CityPickListener listener;

    /**
     * Each show builds a new Dialog and view tree; the field lets the close button and finish
     * dismiss it, and lets the next show dismiss one that is still open.
     */
    private Dialog dialog;
    /**
     * Null means that level has not been reached yet; going back to a tab clears the picks below
     * it.
     */
    private ProvinceBean pickedProvince;
    private CityBean pickedCity;
    /**
     * Set by finish before the dialog is dismissed, so the dismiss listener can tell a completed
     * pick from a cancel; show resets it each time.
     */
    private boolean picked;
    private TextView provinceTab, cityTab, districtTab;
    /**
     * A single adapter serves every level and every show; setItems replaces its rows and its click
     * callback.
     */
    private final NameAdapter adapter = new NameAdapter();

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        // The check is repeated inside the lock because two threads may both see null before
        // either one has created the instance.
        if (instance == null) {
            synchronized (CityPicker.class) {
                if (instance == null) {
                    instance = new CityPicker();
                }
            }
        }
        return instance;
    }

    /**
     * 读取省市区数据
     */
    public void register(Context context) {
        // Loads only while nothing is loaded, so repeated calls reuse the data; an unreadable file
        // gives an empty list, and the next call tries again.
        if (provinces == null || provinces.isEmpty()) {
            provinces = PickerConfig.loadProvinces(context.getApplicationContext());
        }
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public void setListener(CityPickListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (provinces == null || provinces.isEmpty()) {
            // Fallback when register was never called; it takes the context from config, so
            // setConfig is needed first.
            provinces = PickerConfig.loadProvinces(config.getContext());
        }
        // Each show starts again from the province level with no picks.
        pickedProvince = null;
        pickedCity = null;
        picked = false;

        // density converts dp to pixels: at density 3, the 16 dp padding is 48 px and the bottom
        // padding is 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density);
        header.setPadding(padding, padding, padding, padding / 2);
        TextView title = newText(context, "请选择所在地区", 16, COLOR_TEXT);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = newText(context, "取消", 15, Color.parseColor("#999999"));
        // cancel() leads to a dismiss; because picked is still false, the dismiss listener reports
        // onCancel.
        close.setOnClickListener(v -> dialog.cancel());
        header.addView(close);
        root.addView(header);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setPadding(padding, 0, padding, padding / 2);
        // The tabs start empty; updateTabs, called from showProvinces, sets their text, colour and
        // visibility.
        provinceTab = newText(context, "", 14, COLOR_SELECTED);
        cityTab = newText(context, "", 14, COLOR_SELECTED);
        districtTab = newText(context, "", 14, COLOR_SELECTED);
        for (TextView tab : new TextView[]{provinceTab, cityTab, districtTab}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) (20 * density);
            tabs.addView(tab, params);
        }
        // A tab tap goes back to its level. The district tab gets no listener because it only ever
        // shows the hint.
        provinceTab.setOnClickListener(v -> showProvinces());
        cityTab.setOnClickListener(v -> {
            if (pickedProvince != null) {
                showCities(pickedProvince);
            }
        });
        root.addView(tabs);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The list height is half the screen height, for example 1000 px on a 2000 px screen, so
        // it does not change with the number of rows at a level.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            // Detaches the shared adapter from this dialog's RecyclerView, so the next show can
            // attach it to a new list.
            list.setAdapter(null);
            if (!picked && listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background, bottom gravity and full width make the dialog sit as a
            // sheet along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The rows are filled before show, so the dialog opens on the province list.
        showProvinces();
        dialog.show();
    }

    private void showProvinces() {
        pickedProvince = null;
        pickedCity = null;
        updateTabs("请选择");
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            names.add(province.getName());
        }
        // The names are built in the same order as provinces, so a row position indexes straight
        // back into that list.
        adapter.setItems(names, position -> showCities(provinces.get(position)));
    }

    private void showCities(ProvinceBean province) {
        pickedProvince = province;
        pickedCity = null;
        updateTabs("请选择");
        // A province with a null city list is treated as having no cities and shows no rows.
        final List<CityBean> cities = province.getCityList() != null ? province.getCityList() : new ArrayList<CityBean>();
        List<String> names = new ArrayList<>();
        for (CityBean city : cities) {
            names.add(city.getName());
        }
        // cities is final and captured by the callback, so a click resolves against the list that
        // was shown.
        adapter.setItems(names, position -> showDistricts(cities.get(position)));
    }

    private void showDistricts(CityBean city) {
        pickedCity = city;
        updateTabs("请选择");
        // A null district list is treated as empty, which completes the pick at the city level.
        final List<DistrictBean> districts = city.getCityList() != null ? city.getCityList() : new ArrayList<DistrictBean>();
        // A city without districts is a complete choice by itself.
        if (districts.isEmpty()) {
            finish(null);
            return;
        }
        List<String> names = new ArrayList<>();
        for (DistrictBean district : districts) {
            names.add(district.getName());
        }
        adapter.setItems(names, position -> finish(districts.get(position)));
    }

    private void finish(DistrictBean district) {
        // Must come before dismiss so the dismiss listener does not also report onCancel.
        picked = true;
        if (listener != null) {
            listener.onSelected(pickedProvince, pickedCity, district);
        }
        dialog.dismiss();
    }

    /**
     * The tab of each picked level shows its name; the next level shows hint.
     */
    private void updateTabs(String hint) {
        // Example: with province P picked and no city yet, the province tab shows P in COLOR_TEXT,
        // the city tab is visible with the hint in orange, and the district tab is hidden.
        provinceTab.setText(pickedProvince == null ? hint : pickedProvince.getName());
        provinceTab.setTextColor(pickedProvince == null ? COLOR_SELECTED : COLOR_TEXT);
        cityTab.setVisibility(pickedProvince == null ? View.GONE : View.VISIBLE);
        cityTab.setText(pickedCity == null ? hint : pickedCity.getName());
        cityTab.setTextColor(pickedCity == null ? COLOR_SELECTED : COLOR_TEXT);
        districtTab.setVisibility(pickedCity == null ? View.GONE : View.VISIBLE);
        // The district tab never shows a name, because picking a district closes the sheet.
        districtTab.setText(hint);
    }

    private static TextView newText(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        // Sizes are in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private interface OnPositionClick {
        void onClick(int position);
    }

    /**
     * One row per name, inflated from the config's item layout with the name in its name view.
     */
    private class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> names = new ArrayList<>();
        private OnPositionClick onClick;

        void setItems(List<String> items, OnPositionClick click) {
            // The names are copied into the adapter's own list, and the whole list is refreshed
            // because every row changes between levels.
            names.clear();
            names.addAll(items);
            onClick = click;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout comes from config, which must have been set before the first row is
            // created.
            View view = LayoutInflater.from(parent.getContext()).inflate(config.getItemLayout(), parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView nameView = holder.itemView.findViewById(config.getItemNameView());
            nameView.setText(names.get(position));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, because
                // rows are rebound for each level; NO_POSITION means the row is no longer bound.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION && onClick != null) {
                    onClick.onClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
