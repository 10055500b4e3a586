/*
 * Shows the details of one invoice. initData takes the id from the launching intent's "id" extra
 * and asks the presenter to load it, and the presenter calls showInvoiceData with the parsed
 * entity, which fills the bound text views. The presenter is created with this activity as its
 * view, and bindLifecycle lets the request stream follow this activity's lifecycle.
 */
package com.talvador.edu.main.tab5.invoice.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.MyInvoiceEntity;

import io.reactivex.ObservableTransformer;

public class MyInvoiceDetailsActivity extends BaseActivity<MyInvoiceDetailsContract.InvoiceDetailsView, MyInvoiceDetailsContract.InvoiceDetailsPresenter> implements MyInvoiceDetailsContract.InvoiceDetailsView {


    /**
     * These fields are filled by MyInvoiceDetailsActivity_ViewBinding from the layout's ids and
     * are cleared again by its unbind.
     */
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_create_time)
    public TextView tv_create_time;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_rise)
    public TextView tv_rise;
    @BindView(R.id.tv_duty_paragraph)
    public TextView tv_duty_paragraph;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.tv_bank_account)
    public TextView tv_bank_account;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        // The toolbar's back arrow only closes this screen; no result is set for the caller.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);//设置左侧按钮的样式
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置左侧按钮的点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("发票详情");


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_my_invoice_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The id is null if the launcher set no "id" extra; it is passed on unchanged to the
        // request.
        String id = getIntent().getStringExtra("id");
        presenter.loadInvoice(id);
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public MyInvoiceDetailsContract.InvoiceDetailsView createView() {
        return this;
    }

    @Override
    public MyInvoiceDetailsContract.InvoiceDetailsPresenter createPresenter() {
        return new InvoiceDetailsPresenterImpl(context);
    }

    @Override
    public void showInvoiceData(MyInvoiceEntity data) {
        // A null entity leaves every field with its previous text.
        if (data != null) {
            // Only status "1" shows the "审核中" label in the cff7800 color; every other value,
            // including null, shows "已开票" in c00b221.
            if (TextUtils.equals("1", data.getStatus())) {
                tv_status.setText("审核中");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.cff7800));
            } else {
                tv_status.setText("已开票");
                tv_status.setTextColor(ContextCompat.getColor(context, R.color.c00b221));

            }

            tv_create_time.setText(data.getCreate_time_text());
            // Type "1" picks the ordinary electronic invoice label; any other type, null included,
            // shows the special invoice label.
            tv_type.setText(TextUtils.equals(data.getType(), "1") ? "增值税电子普通发票" : "增值税电子专用发票");
            tv_price.setText("¥" + data.getPrice());
            // Optional fields fall back to "无" when null or empty, while the create time and email
            // are set as they come.
            tv_rise.setText(TextUtils.isEmpty(data.getRise()) ? "无" : data.getRise());
            tv_duty_paragraph.setText(TextUtils.isEmpty(data.getDuty_paragraph()) ? "无" : data.getDuty_paragraph());
            tv_email.setText(data.getEmail());
            tv_bank_name.setText(TextUtils.isEmpty(data.getBank()) ? "无" : data.getBank());
            tv_bank_account.setText(TextUtils.isEmpty(data.getAccount()) ? "无" : data.getAccount());
            tv_address.setText(TextUtils.isEmpty(data.getAddress()) ? "无" : data.getAddress());
            tv_phone.setText(TextUtils.isEmpty(data.getPhone()) ? "无" : data.getPhone());
            tv_remark.setText(TextUtils.isEmpty(data.getRemark()) ? "无" :data.getRemark());
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returned to the presenter, which passes it to the model so the request is bound to this
        // activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void showError(int state) {

    }
}
