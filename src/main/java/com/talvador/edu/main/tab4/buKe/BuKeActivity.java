/*
 * Form screen for requesting offline tutoring. The name and phone are typed in, while the type,
 * time and area are each picked from a server-supplied list. initData asks the presenter for the
 * categories, and showCategories fills three lists of names from the response. Tapping a choice
 * field opens a single-column picker over its list; if that list is empty, a toast is shown and
 * the categories are requested again. submitApplication checks the five fields in order, stops at
 * the first empty one with a toast, and otherwise hands the values to the presenter. On success
 * the activity finishes.
 */
package com.talvador.edu.main.tab4.buKe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.BuKeEntity;
import com.talvador.edu.main.tab4.buKe.BuKeContract.BuKePresenter;
import com.talvador.edu.main.tab4.buKe.BuKeContract.BuKeView;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class BuKeActivity extends BaseActivity<BuKeView, BuKePresenter> implements BuKeView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mEtName)
    public EditText mEtName;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mTvType)
    public TextView mTvType;
    @BindView(R.id.mTvTime)
    public TextView mTvTime;
    @BindView(R.id.mTvArea)
    public TextView mTvArea;

    /**
     * These hold only category names, in server order, so a picker index maps directly to an
     * entry. They are cleared and refilled in place rather than replaced.
     */
    private List<String> typeNames = new ArrayList<>();
    private List<String> timeNames = new ArrayList<>();
    private List<String> areaNames = new ArrayList<>();

    @Override
    public BuKePresenter createPresenter() {
        return new BuKePresenterImpl(this.context);
    }

    @Override
    public BuKeView createView() {
        return this;
    }

    @Override
    public void showCategories(BuKeEntity entity) {
        // A null entity leaves all three lists unchanged.
        if (entity == null) return;

        // Each non-empty server list replaces the names already present for that field.
        // Null or empty server lists are skipped.
        if (entity.getType_list() != null && entity.getType_list().size() > 0) {
            typeNames.clear();
            for (int i = 0; i < entity.getType_list().size(); i++) {
                typeNames.add(entity.getType_list().get(i).getCategory_name());
            }
        }

        if (entity.getTime_list() != null && entity.getTime_list().size() > 0) {
            timeNames.clear();
            for (int i = 0; i < entity.getTime_list().size(); i++) {
                timeNames.add(entity.getTime_list().get(i).getCategory_name());
            }
        }

        if (entity.getArea_list() != null && entity.getArea_list().size() > 0) {
            areaNames.clear();
            for (int i = 0; i < entity.getArea_list().size(); i++) {
                areaNames.add(entity.getArea_list().get(i).getCategory_name());
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) lets the immersion bar adjust the layout when the soft keyboard
        // opens, so the name and phone inputs stay reachable.
        immersionBar.titleBar(mToolbar).keyboardEnable(true).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("申请线下补课");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_buke;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Categories are requested once on start. The field click handlers request them again
        // whenever a list is still empty.
        presenter.loadCategories();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before every click, including clicks that open a picker, so the
        // picker is not covered.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.mTvSubmit:
                submitApplication();
                break;
            case R.id.mTvType:
                // An empty list means the load failed or has not returned yet. The code shows a
                // toast and retries instead of opening an empty picker, and the user must tap
                // again once data arrives.
                if (typeNames.size() <= 0) {
                    CustomToastUtils.showShortToast("获取数据失败，请稍后重试");
                    presenter.loadCategories();
                    return;
                }
                showOptions(mTvType, typeNames);
                break;
            case R.id.mTvTime:
                if (timeNames.size() <= 0) {
                    CustomToastUtils.showShortToast("获取数据失败，请稍后重试");
                    presenter.loadCategories();
                    return;
                }
                showOptions(mTvTime, timeNames);
                break;
            case R.id.mTvArea:
                if (areaNames.size() <= 0) {
                    CustomToastUtils.showShortToast("获取数据失败，请稍后重试");
                    presenter.loadCategories();
                    return;
                }
                showOptions(mTvArea, areaNames);
                break;
        }
    }

    private void showOptions(TextView textView, List<String> names) {
        // The picked name becomes the field's text, which submitApplication then sends.
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first wheel index is used, because setPicker receives a single flat
                // list.
                textView.setText(names.get(options1));
            }
        }).setLayoutRes(R.layout.layout_picker_view_select_code, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_submit).setOnClickListener(view -> {
                    // returnData fires onOptionsSelect for the current wheel position before the
                    // picker is dismissed. Cancel dismisses without writing any text.
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pickerView.dismiss());
            }
        }).build();
        pickerView.setPicker(names);
        pickerView.show();
    }

    private OptionsPickerView<String> pickerView;

    /**
     * Each value is trimmed, so whitespace alone counts as empty. Only the first failing check
     * shows a toast, and the phone is checked for presence only, not for format.
     */
    private void submitApplication() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        String time = mTvTime.getText().toString().trim();
        String area = mTvArea.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            CustomToastUtils.showShortToast("请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CustomToastUtils.showShortToast("请输入您的联系电话");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            CustomToastUtils.showShortToast("请选择补课类型");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            CustomToastUtils.showShortToast("请选择补课时间");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            CustomToastUtils.showShortToast("请选择意向补课区域");
            return;
        }
        presenter.submitConsult(name, phone, type, time, area);
    }

    @Override
    public <T> ObservableTransformer<T, T> createTransformer() {
        // bindToLifecycle ties each request's Observable to this activity's lifecycle, so results
        // stop being delivered once it is destroyed.
        return bindToLifecycle();
    }

    @Override
    public void onSubmitSuccess() {
        // The screen closes on success and shows no confirmation of its own.
        finish();
    }

    @Override
    public void showError(int typeId) {
    }
}
