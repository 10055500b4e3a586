/*
 * Shows the form for adding or editing one delivery address. initData reads an optional "id"
 * extra: with an id the presenter loads that address and showAddressDetail fills the form, and
 * without one the form starts blank. The region comes from the shared CityPicker, whose callback
 * stores the chosen names in fields that submitAddress later sends, and tapping the default row
 * toggles the flag. submitAddress checks each input and then calls addAddress or updateAddress
 * depending on whether an id is held. Either success callback returns result code 1026 to the
 * caller and closes the screen.
 */
package com.talvador.edu.main.tab5.address.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.AddressEntity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.cityPicker.CityPickListener;
import com.talvador.edu.widget.cityPicker.CityPicker;
import com.talvador.edu.widget.cityPicker.bean.CityBean;
import com.talvador.edu.widget.cityPicker.bean.DistrictBean;
import com.talvador.edu.widget.cityPicker.bean.ProvinceBean;
import com.talvador.edu.widget.cityPicker.utils.PickerConfig;

import io.reactivex.ObservableTransformer;

public class AddressDetailsActivity extends BaseActivity<AddressContract.View2, AddressContract.Presenter>
        implements AddressContract.View2, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvProvince)
    public TextView mTvProvince;
    @BindView(R.id.mEtRealName)
    public EditText mEtRealName;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mEtAddress)
    public EditText mEtAddress;
    @BindView(R.id.mIvSelect)
    public ImageView mIvSelect;

    /**
     * Empty means a new address is being created, and any other value is the id being edited; it
     * decides both the title and which presenter call submitAddress makes.
     */
    private String addressId = "";
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * The region names below are the values sent on submit, filled either by the picker callback
     * or by showAddressDetail.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";

    private boolean isDefault = false;


    @Override
    public void initView() {

    }

    @Override
    public void showError(int type) {

    }

    @Override
    public AddressContract.View2 createView() {
        return this;
    }

    @Override
    public AddressContract.Presenter createPresenter() {
        return new AddressDetailsPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_address_details;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Returns the base activity's lifecycle-bound transformer, which the presenter applies to
        // each request it starts.
        return bindToLifecycle();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // The toolbar's back arrow closes the screen without setting a result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        addressId = getIntent().getStringExtra("id");
        // A missing extra becomes empty, so both the isEmpty check below and TextUtils.isEmpty in
        // submitAddress treat the screen as creating a new address.
        if (addressId == null) {
            addressId = "";
        }
        if (!addressId.isEmpty()) {
            presenter.loadAddress(addressId);
            mTvTitle.setText("编辑收货地址");
        } else {
            mTvTitle.setText("新增收货地址");
        }
    }

    @Override
    public void initWidgets() {
        // Registers this activity with the shared CityPicker instance, which showCityPicker
        // configures again each time it opens.
        CityPicker.getInstance().register(this);
    }

    @Override
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.mTvProvince:
                showCityPicker();
                break;
            case R.id.mLaySelect:
                // The flag and the icon change together, so the icon always matches the value
                // submitAddress will send.
                isDefault = !isDefault;
                mIvSelect.setImageResource(isDefault ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
                break;
            case R.id.mBtnSubmit:
                submitAddress();
                break;
        }
    }

    private void showCityPicker() {
        // The config and listener are set on the shared picker instance every time it opens, so
        // the selection callback always writes into this activity's fields.
        PickerConfig config = new PickerConfig.Builder(context)
                .type(PickerConfig.PickerType.PRO_CITY_DIS)
                .itemLayout(R.layout.item_city)
                .itemNameView(R.id.item_city_name_tv)
                .build();
        CityPicker.getInstance().setConfig(config);
        CityPicker.getInstance().setListener(new CityPickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean districtBean) {
                // Each level is null-checked on its own, and a null level keeps its earlier name.
                // For example, after a pick of A-B-C, a callback with only province D sets the
                // label to D-B-C.
                if (province != null) {
                    provinceId = province.getId();
                    provinceName = province.getName();
                }
                if (city != null) {
                    cityName = city.getName();
                    cityId = city.getId();
                }
                if (districtBean != null) {
                    districtId = districtBean.getId();
                    districtName = districtBean.getName();
                }
                mTvProvince.setText(provinceName + "-" + cityName + "-" + districtName);
            }
        });
        CityPicker.getInstance().show(this);
    }

    private void submitAddress() {
        String realName = mEtRealName.getText().toString();
        String phone = mEtPhone.getText().toString();
        // The region is validated only through this label. After any pick or load it holds at
        // least the two hyphens, so the emptiness check fails only before any region was set.
        String addressChoose = mTvProvince.getText().toString();
        String addressDetail = mEtAddress.getText().toString();
        if (realName.isEmpty()) {
            CustomToastUtils.showShortToast("请输入姓名");
            return;
        }
        // mobile numbers are 11 digits starting with 1
        if (!phone.startsWith("1") || phone.length() != 11) {
            CustomToastUtils.showShortToast("请输入正确的手机号码");
            return;
        }
        if (addressChoose.isEmpty()) {
            CustomToastUtils.showShortToast("请选择地区");
            return;
        }
        if (addressDetail.isEmpty()) {
            CustomToastUtils.showShortToast("请输入详细地址");
            return;
        }
        // TextUtils.isEmpty also counts null as empty, so the create path is taken whenever no id
        // was passed in.
        if(TextUtils.isEmpty(addressId)) {
            presenter.addAddress(realName, phone, provinceName, cityName, districtName, addressDetail, isDefault ? "1" : "0");
        }else{
            presenter.updateAddress(addressId, realName, phone, provinceName, cityName, districtName, addressDetail, isDefault ? "1" : "0");
        }
    }

    @Override
    public void showAddressDetail(AddressEntity addressEntity) {
        // A null entity leaves the form as it is. The region names are copied into the fields, so
        // submitting an edit without a new pick sends the loaded province, city and area.
        if (addressEntity != null) {
            provinceName = addressEntity.getProvince();
            cityName = addressEntity.getCity();
            districtName = addressEntity.getArea();

            mEtRealName.setText(addressEntity.getName());
            mEtPhone.setText(addressEntity.getPhone());
            mTvProvince.setText(addressEntity.getProvince() + "-" + addressEntity.getCity() + "-" + addressEntity.getArea());
            mEtAddress.setText(addressEntity.getAddress());
            // A loaded "1" sets isDefault to true and any other value leaves it unchanged, while
            // the icon below is chosen directly from the loaded value.
            if (addressEntity.getIs_default().equals("1")) {
                isDefault = true;
            }
            mIvSelect.setImageResource(addressEntity.getIs_default().equals("1") ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
        }
    }

    @Override
    public void onAddSuccess() {
        // Add and edit both return result code 1026 with the original intent, so the caller
        // handles them the same way.
        setResult(1026, getIntent());
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        setResult(1026, getIntent());
        finish();
    }
}
