/*
 * Drives the form for requesting a new invoice: the user picks an amount on another screen,
 * chooses an invoice type and a title kind, fills in the fields, and submits. The amount comes
 * back as `price` and `json` from SelectInvoiceActivity through `resultLauncher`. The type popup
 * and the person/company toggles change `invoiceType` and `isPersonType`, and `updateRiseLayout`
 * redraws the form from those two flags. On submit, `onClick` checks the fields against both flags
 * and passes everything to the presenter. The presenter calls back `onSubmitSuccess`, which closes
 * the screen.
 */
package com.talvador.edu.main.tab5.invoice.addInvoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.main.tab5.invoice.selectInvoice.SelectInvoiceActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

//开发票
public class AddInvoiceActivity extends BaseActivity<InvoiceAddContract.InvoiceAddView, InvoiceAddContract.BaseInvoiceAddPresenter> implements InvoiceAddContract.InvoiceAddView, View.OnClickListener {
    /**
     * True means a personal title and false means a company title. It is sent as rise_type "1"
     * when true and "2" when false, and it only changes the layout while `invoiceType` is "1".
     */
    private boolean isPersonType = true;
    /**
     * "1" is the common electronic invoice and "2" is the dedicated one, as set in the popup.
     * Every check compares against "1", so any other value takes the dedicated path.
     */
    private String invoiceType = "1";

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.iv_person)
    public ImageView iv_person;
    @BindView(R.id.iv_company)
    public ImageView iv_company;
    @BindView(R.id.ll_tax_no)
    public LinearLayout ll_tax_no;
    @BindView(R.id.v_tax_no)
    public View v_tax_no;
    @BindView(R.id.ll_rise)
    public LinearLayout ll_rise;
    @BindView(R.id.v_rise)
    public View v_rise;
    @BindView(R.id.ll_bank)
    public LinearLayout ll_bank;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.tv_bank_account)
    public TextView tv_bank_account;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.et_rise)
    public EditText et_rise;
    @BindView(R.id.et_duty_paragraph)
    public EditText et_duty_paragraph;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.et_remark)
    public EditText et_remark;
    @BindView(R.id.et_bank_name)
    public EditText et_bank_name;
    @BindView(R.id.et_bank_account)
    public EditText et_bank_account;
    @BindView(R.id.et_address)
    public EditText et_address;
    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.tv_select_type)
    public TextView tv_select_type;
    private PopupWindow popupWindow;

    /**
     * Stays empty until a result arrives from the amount screen. Submit refuses to proceed while
     * it is empty.
     */
    private String price = "";
    /**
     * Received with the price from the amount screen and passed unchanged as the last argument of
     * submitInvoice.
     */
    private String json = "";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. Only a result with data and code 1026 is used. For example, a price of
     * "100" shows "¥100". Any other code, or a cancel with no data, keeps the earlier price and
     * json.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    json = result.getData().getStringExtra("json");
                    price = result.getData().getStringExtra("price");
                    tv_price.setText("¥" + price);
                }
            }
        }
    });

    /**
     * Lays out one of three states from the two flags, so call it after changing either one.
     * Common plus person hides the tax number and bank block. Common plus company shows them,
     * hides the bank field labels and hints "选填" (optional). Dedicated ignores `isPersonType`: it
     * hides the title-kind row, shows the bank block with its labels and hints "必填" (required),
     * which matches the checks in onClick.
     */
    private void updateRiseLayout() {
        if (invoiceType.equals("1")) {
            ll_rise.setVisibility(View.VISIBLE);
            v_rise.setVisibility(View.VISIBLE);
            if (isPersonType) {
                //个人
                iv_person.setImageResource(R.mipmap.icon_pay_select);
                iv_company.setImageResource(R.mipmap.icon_un_select);
                ll_tax_no.setVisibility(View.GONE);
                v_tax_no.setVisibility(View.GONE);
                ll_bank.setVisibility(View.GONE);
                et_rise.setHint("请输入需要开具发票的姓名");
            } else {
                //企业
                iv_person.setImageResource(R.mipmap.icon_un_select);
                iv_company.setImageResource(R.mipmap.icon_pay_select);
                ll_tax_no.setVisibility(View.VISIBLE);
                v_tax_no.setVisibility(View.VISIBLE);
                ll_bank.setVisibility(View.VISIBLE);
                tv_bank_name.setVisibility(View.GONE);
                tv_bank_account.setVisibility(View.GONE);
                tv_address.setVisibility(View.GONE);
                tv_phone.setVisibility(View.GONE);

                et_bank_name.setHint("选填");
                et_bank_account.setHint("选填");
                et_address.setHint("选填");
                et_phone.setHint("选填");
                et_rise.setHint("请输入需要开具发票的企业名称");
            }
        } else {
            // Dedicated invoice: the same company-style layout is used whatever the title kind is.
            ll_rise.setVisibility(View.GONE);
            v_rise.setVisibility(View.GONE);
            ll_tax_no.setVisibility(View.VISIBLE);
            v_tax_no.setVisibility(View.VISIBLE);
            ll_bank.setVisibility(View.VISIBLE);
            tv_bank_name.setVisibility(View.VISIBLE);
            tv_bank_account.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);

            et_bank_name.setHint("必填");
            et_bank_account.setHint("必填");
            et_address.setHint("必填");
            et_phone.setHint("必填");
            et_rise.setHint("请输入需要开具发票的企业名称");
        }
    }

    /**
     * Builds a new PopupWindow on every call and replaces the field. The translucent overlay is
     * shown here and hidden only by the dismiss listener below. The two checkmarks start from the
     * current `invoiceType`, so reopening shows the last choice.
     */
    @SuppressLint("WrongConstant")
    private void showTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_inviuce, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout window = view.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's root container closes it without changing the type.
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView ivCommon = view.findViewById(R.id.iv_common);
        ImageView ivDedicated = view.findViewById(R.id.iv_dedicated);
        ivCommon.setImageResource(invoiceType.equals("1") ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
        ivDedicated.setImageResource(invoiceType.equals("1") ? R.mipmap.icon_un_select : R.mipmap.icon_pay_select);
        view.findViewById(R.id.ll_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before updateRiseLayout runs, because that method reads the field to choose
                // the layout.
                invoiceType = "1";
                ivCommon.setImageResource(R.mipmap.icon_pay_select);
                ivDedicated.setImageResource(R.mipmap.icon_un_select);
                tv_select_type.setText("增值税电子普通发票");
                updateRiseLayout();
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_dedicated).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "2";
                ivCommon.setImageResource(R.mipmap.icon_un_select);
                ivDedicated.setImageResource(R.mipmap.icon_pay_select);
                tv_select_type.setText("增值税电子专用发票");
                updateRiseLayout();
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored to the bottom of the decor view at zero offset, spanning the full width as set
        // in the constructor.
        popupWindow.showAtLocation(AddInvoiceActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // Runs for every way the popup closes: a selection, a tap on the root, or a tap outside.
        // Because of this, the overlay never stays visible after the popup is gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        popupWindow.update();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_add_invoice;
    }

    @Override
    public InvoiceAddContract.InvoiceAddView createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed to titleBar so the immersion bar pads it below the status bar, and
        // the dark-font flag keeps the icons readable on the white bars.
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("新增开具发票");
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public InvoiceAddContract.BaseInvoiceAddPresenter createPresenter() {
        return new AddInvoicePresenter(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showError(int type) {

    }

    /**
     * Binds a request's stream to this activity's lifecycle. The presenter passes it into the
     * model so that requests stop when the screen goes away.
     */
    @Override
    public <T> ObservableTransformer<T, T> createTransformer() {
        return this.bindToLifecycle();
    }

    /**
     * Called by the presenter only when the server returns code "0".
     */
    @Override
    public void onSubmitSuccess() {
        CustomToastUtils.showShortToast("提交成功，请等待后台审核");
        finish();
    }

    public void openSelectMoney() {
        Intent intent = new Intent(context, SelectInvoiceActivity.class);
        resultLauncher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the toggle, submit, amount and type actions.
        switch (v.getId()) {
            case R.id.ll_person:
                // Returns early when the title kind is already selected, so a repeated tap does
                // not redraw the layout.
                if (isPersonType) {
                    return;
                }
                isPersonType = true;
                updateRiseLayout();
                break;
            case R.id.ll_company:
                if (!isPersonType) {
                    return;
                }
                isPersonType = false;
                updateRiseLayout();
                break;
            case R.id.tv_submit:
                // Drops a tap that comes too soon after the last one, so a double tap cannot send
                // two requests.
                if (ClickUtils.isFastClick()) {
                    break;
                }
                String rise = et_rise.getText().toString().trim();
                String duty_paragraph = et_duty_paragraph.getText().toString().trim();
                String email = et_email.getText().toString().trim();
                String bank = et_bank_name.getText().toString().trim();
                String account = et_bank_account.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String remark = et_remark.getText().toString().trim();
                // Checks run in order: price, title, email, then the fields for the chosen type.
                // The first empty field shows a toast and breaks out, so no request is sent.
                if (TextUtils.isEmpty(price)) {
                    CustomToastUtils.showShortToast("请选择开票金额");
                    break;
                }
                if (TextUtils.isEmpty(rise)) {
                    CustomToastUtils.showShortToast("请输入发票抬头");
                    break;
                }
                if (TextUtils.isEmpty(email)) {
                    CustomToastUtils.showShortToast("请输入邮箱");
                    break;
                }
                // A common invoice needs a tax number only for a company title, and its bank
                // fields stay optional. The dedicated branch checks the bank, account, address and
                // phone fields.
                if (invoiceType.equals("1")) {
                    //普票
                    if (!isPersonType) {
                        if (TextUtils.isEmpty(duty_paragraph)) {
                            CustomToastUtils.showShortToast("请输入纳税人识别号或社会统一征信代码");
                            break;
                        }
                    }
                } else {
                    //专票
                    if (TextUtils.isEmpty(bank)) {
                        CustomToastUtils.showShortToast("请输入开户银行");
                        break;
                    }
                    if (TextUtils.isEmpty(account)) {
                        CustomToastUtils.showShortToast("请输入开户银行账户");
                        break;
                    }
                    if (TextUtils.isEmpty(address)) {
                        CustomToastUtils.showShortToast("请输入企业地址");
                        break;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        CustomToastUtils.showShortToast("请输入企业电话");
                        break;
                    }
                }
                // All fields are sent whether or not they are visible. For example, bank details
                // typed while a company common invoice was shown are still sent after switching to
                // a personal title.
                presenter.submitInvoice(price, invoiceType, isPersonType ? "1" : "2", rise, duty_paragraph, email, bank, account, address, phone, remark, json);
                break;
            case R.id.ll_select_money:
                openSelectMoney();
                break;
            case R.id.ll_select_type:
                showTypePopup();
                break;
        }
    }
}
