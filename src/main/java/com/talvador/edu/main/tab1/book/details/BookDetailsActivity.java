/*
 * Shows one shop item, either a book or a course, on a single detail screen. initData reads the
 * item id from the intent and asks the presenter for details. The details callbacks then fill the
 * header views, the square picture banner and a web view that loads the HTML description. They
 * also store the price, stock and share fields that the buy popup, updateCart and shareTo read
 * later. Buying goes through the buy popup, then updateCart and presenter.addToCart, and the
 * outcome comes back in showAddToCartResult. The loading dialog opened in initWidgets closes when
 * the page finishes, when it errors or when a three-second timer fires, whichever comes first.
 */
package com.talvador.edu.main.tab1.book.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.BookDetailsEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.entity.V2ShopDetailsEntity;
import com.talvador.edu.main.tab1.adapter.CategoryBannerAdapter;
import com.talvador.edu.main.tab1.book.details.cart.BookCartActivity;
import com.talvador.edu.main.tab1.book.details.subOrder.SubOrderActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab4.V2Shop.audition.V2AuditionActivity;
import com.talvador.edu.main.tab4.adapter.TeacherAdapter;
import com.talvador.edu.main.tab5.dialog.GoWechatDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ClipboardUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.web.WebViewLifecycleUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BookDetailsActivity extends BaseActivity<BookDetailsContract.BookDetailsView, BookDetailsContract.BookDetailsPresenter>
        implements BookDetailsContract.BookDetailsView, View.OnClickListener {

    /**
     * Created anew by each details callback. onDestroy cancels only the timer held here, which
     * stops cancelDialog from running on a finished screen.
     */
    private CountDownTimer countDownTimer;
    private boolean isLoaded = false;
    private boolean isSubmitting = false;
    /**
     * Dim overlay behind the popups. showBuyPopup and showSharePopup make it visible, and each
     * popup's dismiss listener hides it again.
     */
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.mBanner)
    public Banner mBanner;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mIvRight)
    public ImageView mIvRight;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mTvGoods_name)
    public TextView mTvGoods_name;
    @BindView(R.id.mTvPrice)
    public TextView mTvPrice;
    @BindView(R.id.mTvVipPrice)
    public TextView mTvVipPrice;
    @BindView(R.id.mTvSales_num)
    public TextView mTvSales_num;
    @BindView(R.id.ll_shiting)
    public LinearLayout ll_shiting;
    @BindView(R.id.ll_teacher)
    public LinearLayout ll_teacher;
    @BindView(R.id.rv_teacher)
    public RecyclerView rv_teacher;
    private TeacherAdapter teacherAdapter;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    /**
     * Empty until a details callback fills them. shareTo and the copy-link click read them, so
     * sharing before the load finishes sends empty values.
     */
    private String shareTitle = "", shareImage = "", shareDescription = "", shareUrl = "";
    /**
     * buyCount is the quantity chosen in the buy popup. It starts at 1 and keeps its value between
     * popups. inventory is parsed from the entity and stays 0 until details arrive, which makes
     * the popup show "0" and makes updateCart refuse.
     */
    private int buyCount = 1, inventory = 0;
    /**
     * A new PopupWindow is built on every show, and each field points at the latest one.
     * sharePopup stays null until showSharePopup has run at least once.
     */
    private PopupWindow sharePopup, buyPopup;
    /**
     * goodsId comes from the intent and is sent with every cart request. goodsType is set only by
     * showShopDetails and is passed on to the audition screen.
     */
    private String price = "", imageUrl = "", serviceContact = "", goodsId = "", goodsType = "";
    /**
     * Filled by a successful loadTeacherData response and read by runServiceDialog.
     */
    private String categoryName = "", contents = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_book_details;
    }

    @Override
    public BookDetailsContract.BookDetailsView createView() {
        return this;
    }

    @Override
    public BookDetailsContract.BookDetailsPresenter createPresenter() {
        // The presenter is built with the activity context and talks back through the view that
        // createView returns, which is this activity.
        return new BookDetailsPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        // Requests passed through this transformer are bound to the activity lifecycle with
        // bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        // The "id" extra is the goods id. It is used both for this load and later for addToCart.
        goodsId = getIntent().getStringExtra("id");
        dismissDialog();
        presenter.loadGoodsDetailsV2(goodsId);
    }

    @Override
    public void onResume() {
        // Refreshing the cart badge on every resume keeps it correct after returning from the cart
        // or order screens.
        WebViewLifecycleUtils.onResume(mWebView);
        loadCartCount();
        super.onResume();
    }

    @Override
    public void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the activity. The pending three-second timer is
        // cancelled so it cannot call cancelDialog afterwards.
        WebViewLifecycleUtils.onDestroy(mWebView);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        cancelDialog();
        super.onDestroy();
    }

    @Override
    public void showError(int type) {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, uses dark status icons and a white navigation
        // bar.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right icon acts as the share button and is handled by the mIvRight case in onClick.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_v2_title_share);
    }

    @Override
    public void initWidgets() {
        // This dialog stays up until onPageFinished, onReceivedError or the three-second timer in
        // a details callback calls cancelDialog.
        showLoadingDialog(null, false, "正在加载");
        ViewGroup.LayoutParams banner_params = mBanner.getLayoutParams();
        // The banner is made square at screen width. For example, a 1080 px wide screen gives a
        // 1080 x 1080 banner.
        banner_params.height = banner_params.width = ScreenUtils.getScreenWidth();
        mBanner.setLayoutParams(banner_params);

        // The description page runs scripts and keeps DOM storage. It is shown zoomable, in one
        // column, scaled to fit the view width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setSupportZoom(true);    //支持缩放，默认为true。是下面那个的前提。
        mWebView.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();
        WebJsInterface webJsInterface = new WebJsInterface(this);
        // Page scripts reach WebJsInterface under the name "android", for example
        // window.android.androidJumps(type, url).
        mWebView.addJavascriptInterface(webJsInterface, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, an HTTPS page may load some HTTP content in compatibility mode.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically from KitKat on and are deferred on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void initView() {
        // Every link click is intercepted, and fullscreen video is handled by the two inner
        // clients below.
        mWebView.setWebViewClient(new PageWebViewClient());
        mWebView.setWebChromeClient(new FullscreenChromeClient());
    }

    @Override
    public void showDetails(BookDetailsEntity detailsEntity) {
        // A null entity is ignored here, whereas showShopDetails closes the screen on null.
        if (detailsEntity != null) {
            serviceContact = detailsEntity.getKefu();
            price = detailsEntity.getPrice();
            imageUrl = detailsEntity.getFace_url();
            // Inventory arrives as a string such as "20" and is parsed once here. The popup and
            // updateCart then read the int field.
            inventory = Integer.parseInt(detailsEntity.getInventory());
            mTvGoods_name.setText(detailsEntity.getGoods_name());
            mTvPrice.setText(price);
            mTvVipPrice.setText(detailsEntity.getVip_price());
            mTvSales_num.setText("销量: " + detailsEntity.getSales_num() + "件");
            // Loads the description URL. Later navigation inside the page is blocked by
            // PageWebViewClient.shouldOverrideUrlLoading.
            mWebView.loadUrl(detailsEntity.getGoods_detail());

            shareTitle = detailsEntity.getShare_title();
            shareDescription = detailsEntity.getShare_contents();
            shareImage = detailsEntity.getShare_img();
            shareUrl = detailsEntity.getShare_url();
            // After 3000 ms onFinish closes the loading dialog even if the page never finishes.
            // The 1000 ms ticks do nothing.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancelDialog();
                }
            }.start();
            List<CategoryEntity> listData = new ArrayList<>();
            List<String> picUrlList = detailsEntity.getPic_url_list();
            // The picture list must be non-null. An empty list leaves the banner without an
            // adapter. Each URL is wrapped in a CategoryEntity with an empty second value.
            if (picUrlList.size() > 0) {
                for (int i = 0; i < picUrlList.size(); i++) {
                    listData.add(new CategoryEntity(picUrlList.get(i), ""));
                }
                CategoryBannerAdapter mAdapter = new CategoryBannerAdapter(listData, context);
                // The banner follows the activity lifecycle and shows a centred circle indicator.
                // Tapping a slide opens the image viewer at that slide's position.
                mBanner.setAdapter(mAdapter).addBannerLifecycleObserver(BookDetailsActivity.this).setIndicator(new CircleIndicator(BookDetailsActivity.this))
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER).setOnBannerListener((data, position) -> previewBookImage(picUrlList, data, position));
            }
        }
    }

    @Override
    public void showAddToCartResult(NumEntity numEntity, String orderType) {
        // orderType is the value updateCart sent. "1" means add to cart, so a toast appears and
        // the badge takes cart_count. Any other value means buy now and opens SubOrderActivity
        // with the new cart id.
        if (numEntity != null) {
            if (orderType.equals("1")) { // 加入购物车
                CustomToastUtils.showShortToast("已加入购物车");
                mTvNum.setVisibility(View.VISIBLE);
                mTvNum.setText(numEntity.getCart_count());
            } else { // 立即购买
                startActivity(new Intent(context, SubOrderActivity.class)
                        .putExtra("cart_id", numEntity.getId()));
            }
        }
    }

    /**
     * Opens the full-screen viewer over the whole URL list, starting at the tapped position. The
     * banner item itself is not used.
     */
    private void previewBookImage(List<String> listData, Object data, int position) {
        ImageViewerUtils.openImageViewer(context, listData, position);
    }

    @Override
    public void onClick(View v) {
        // Share silently does nothing when logged out. Audition, cart, add-to-cart and buy-now
        // show a toast and open LoginActivity when logged out. The service entry is debounced with
        // isFastClick.
        switch (v.getId()) {
            case R.id.mIvRight: // 分享
                if (App.isLoggedIn()) {
                    showSharePopup();
                }
                break;
            case R.id.tv_audition: // 试听

                if (App.isLoggedIn()) {
                    // goodsType is still empty here if showShopDetails has not run yet.
                    startActivity(new Intent(context, V2AuditionActivity.class).putExtra("type", goodsType));
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mRlyCart: // 购物车
                if (App.isLoggedIn()) {
                    navigateTo(BookCartActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvAddCart: // 加入购物车
                if (App.isLoggedIn()) {
                    // The popup type "1" later makes updateCart send "1" (cart), and "2" makes it
                    // send "2" (buy now).
                    showBuyPopup("1");
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvGoBuy: // 立即购买
                if (App.isLoggedIn()) {
                    showBuyPopup("2");
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvService: // 客服
                if (!ClickUtils.isFastClick()) {
                    showServiceWechatDialog(context);
                }
                break;
            case R.id.mTvWxFriend: // 微信好友
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle: // 微信朋友圈
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy: // 复制链接
                // Copies the share URL and dismisses sharePopup, so this expects showSharePopup to
                // have run first.
                ClipboardUtils.copyToClipboard(context, shareUrl);
                sharePopup.dismiss();
                break;

            default:
                break;
        }
    }

    private void previewProductImage(List<String> listData, Object data, int position) {
        ImageViewerUtils.openImageViewer(context, listData, position);
    }

    /**
     * Uses categoryName and contents, so it needs a successful loadTeacherData first. Submitting
     * launches the WeChat mini program with contents, and the username the dialog passes back is
     * not used.
     */
    private void runServiceDialog() {
        GoWechatDialog dialog = new GoWechatDialog(context, categoryName);
        dialog.setListener(new GoWechatDialog.GoWechatSubmitListener() {
            @Override
            public void onSubmit(String username) {
                WeChatUtils.launchMiniProgram(context, contents);
            }
        });
        dialog.show();
    }

    /**
     * Refuses when stock is 0 or below. Otherwise it sends the id, the quantity as text, "1" for
     * cart or "2" for buy now, and a constant "1". For example, quantity 3 added to the cart sends
     * (id, "3", "1", "1").
     */
    private void updateCart(boolean isAddCart) {
        if (inventory <= 0) {
            CustomToastUtils.showShortToast("库存不足");
            return;
        }
        presenter.addToCart(goodsId, buyCount + "", isAddCart ? "1" : "2", "1");
    }

    /**
     * Each call inflates a new popup. type is "1" for add to cart and "2" for buy now, and only
     * "1" checks for an empty quantity field.
     */
    private void showBuyPopup(String type) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_book_buy, null);
        buyPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rly_pop = inflate.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's root area or the close icon dismisses it, and the dismiss listener
        // then hides the overlay.
        rly_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });

        inflate.findViewById(R.id.mIvCloses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });

        TextView mTvAmount = inflate.findViewById(R.id.mTvAmount);
        TextView mTvInventory = inflate.findViewById(R.id.mTvInventory);
        ImageView mIvCover = inflate.findViewById(R.id.mIvCover);
        mTvAmount.setText(price);
        mTvInventory.setText("库存" + inventory + "件");

        // The cover is loaded at 300 x 300 with rounded corners of radius 10, and the default list
        // image serves as both placeholder and error image.
        com.bumptech.glide.request.BaseRequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(10));
        ImageLoader.with(context).load(imageUrl).apply(options).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into(mIvCover);
        ImageView mIvSubtract = inflate.findViewById(R.id.mIvSubtract);
        ImageView mIvAdd = inflate.findViewById(R.id.mIvAdd);
        EditText mTvNumber = inflate.findViewById(R.id.mTvNumber);
        // The EditText's tag holds the watcher that the focus listener last attached, so it can be
        // removed before a new one is added.
        if (mTvNumber.getTag() instanceof TextWatcher) {
            mTvNumber.removeTextChangedListener((TextWatcher) mTvNumber.getTag());
        }
        // Out of stock forces the quantity to 0. Otherwise the previous buyCount is shown.
        if (inventory <= 0) {
            buyCount = 0;
            mTvNumber.setText("0");
        } else {
            mTvNumber.setText(buyCount + "");
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text is clamped to the range 1 to inventory. For example, "0" becomes 1,
                // and "50" with inventory 20 becomes 20 with a toast. Text that is not an int,
                // such as more than 10 digits, is treated as above stock.
                if (editable.length() > 0) {
                    try {
                        buyCount = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        // setText inside this method fires the watcher again. The second pass sees
                        // a value already in range, so it stops. For example, "50" with stock 20
                        // becomes "20", and the next pass leaves it unchanged.
                        buyCount = Integer.MAX_VALUE;
                    }
                    if (buyCount <= 0 && inventory > 0) {
                        buyCount = 1;
                        mTvNumber.setText(buyCount + "");
                    } else if (inventory < buyCount) {
                        buyCount = inventory;
                        CustomToastUtils.showShortToast("最多购买" + inventory + "件");
                        mTvNumber.setText(buyCount + "");
                    }
                    // The minus icon is grey at a quantity of 1 or less, to show it cannot go
                    // lower.
                    if (buyCount <= 1) {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                    } else {
                        mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                    }
                    // Moves the cursor to the end, because setText puts it back at the start.
                    mTvNumber.setSelection(mTvNumber.getText().toString().length());
                } else if (inventory <= 0) {
                    buyCount = 0;
                    mTvNumber.setText(buyCount + "");
                }
            }
        };
        // The clamping watcher is attached only once the field gains focus. Values set in code
        // before that, such as the initial one or those from the plus and minus buttons, are not
        // clamped by it.
        mTvNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mTvNumber.addTextChangedListener(textWatcher);
                    mTvNumber.setTag(textWatcher);
                }
            }
        });

        mIvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At exactly 1 the minus button refuses with a toast instead of decrementing.
                if (buyCount == 1) {
                    CustomToastUtils.showShortToast("数量不能小于1");
                    return;
                }
                buyCount--;
                if (buyCount == 1) {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
                } else {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                }
                mTvNumber.setText(buyCount + "");
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments first and rolls back if the new value exceeds stock. For example,
                // with stock 3 and quantity 3 it goes to 4, shows the toast and returns to 3.
                buyCount = buyCount + 1;
                if (inventory < buyCount) {
                    CustomToastUtils.showShortToast("购买的数量不能大于库存");
                    buyCount--;
                    return;
                }
                if (buyCount > 1) {
                    mIvSubtract.setImageResource(R.mipmap.icon_subtract);
                }
                mTvNumber.setText(buyCount + "");
            }
        });
        inflate.findViewById(R.id.mTvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the request is sent the popup closes whatever the result. The result
                // itself arrives later in showAddToCartResult.
                if (App.isLoggedIn()) {
                    if (type.equals("1")) {
                        if (mTvNumber.getText().toString().trim().length() <= 0) {
                            CustomToastUtils.showShortToast("数量不能为空");
                            return;
                        }
                        updateCart(true);
                    } else {
                        updateCart(false);
                    }
                    buyPopup.dismiss();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
            }
        });

        // With a background drawable set, outside touches can dismiss the popup.
        buyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 软键盘不会挡着popupwindow
        buyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second call replaces the mode set just above, so adjust-resize is the mode in
        // effect.
        buyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        buyPopup.setFocusable(true);
        buyPopup.setOutsideTouchable(true);
        buyPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        buyPopup.setAnimationStyle(R.style.popupAnimationBottom);
        buyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 弹窗消失时调用的方法
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // The dismiss listener is attached after the popup is already showing, so update applies
        // the settings to the visible window.
        buyPopup.update();
    }

    /**
     * Built the same way as the buy popup: a new window on each call, the overlay shown, and a tap
     * on the root dismisses it.
     */
    private void showSharePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout rly_pop = inflate.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        rly_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 软键盘不会挡着popupwindow
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 弹窗消失时调用的方法
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopup.update();
    }

    /**
     * V3SelectDialog reports "2" for the second button, "确定", and only that choice opens the
     * customer service link. The parameter shadows the activity's context field.
     */
    private void showServiceWechatDialog(Context context) {
        V3SelectDialog dialog = new V3SelectDialog(context, "温馨提示",
                "即将离开书香APP\n跳转到【官方老师】微信", "取消", "确定");
        dialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "2")) {
                    WeChatUtils.openWeChatCustomerService(context, "https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER");
                }
            }
        });
        dialog.show();
    }

    /**
     * This listener is static and shared by every instance of the screen. It only shows toasts and
     * logs, and it holds no reference to an activity.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            if (t != null) {
                // The log line is written only when the failure arrives with a Throwable.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

    /**
     * Dismisses the share popup first, so sharePopup must already exist. It then builds a web card
     * from the stored share URL, title, thumbnail and description and passes it to the Umeng
     * ShareAction for the chosen platform.
     */
    private void shareTo(SHARE_MEDIA platform) {
        sharePopup.dismiss();
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setThumb(new UMImage(context, shareImage));
        umWeb.setDescription(shareDescription);
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(umWeb)
                .share();
    }


    /**
     * An empty or "0" course_id marks a book: the title reads "书籍详情" and the teacher row is
     * hidden. Any other value marks a course: the title reads "课程详情" and the teachers appear in a
     * horizontal list when the list is non-empty. Everything after that fills the same fields as
     * showDetails.
     */
    @Override
    public void showShopDetails(V2ShopDetailsEntity detailsEntity) {
        if (detailsEntity != null) {
            goodsType = detailsEntity.getType();
            // The audition row is visible only when is_audition equals "1".
            ll_shiting.setVisibility(TextUtils.equals(detailsEntity.getIs_audition(), "1") ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(detailsEntity.getCourse_id()) || TextUtils.equals(detailsEntity.getCourse_id(), "0")) {
                mTvTitle.setText("书籍详情");
                ll_teacher.setVisibility(View.GONE);
            } else {
                mTvTitle.setText("课程详情");
                if (detailsEntity.getTeacher_list() != null && detailsEntity.getTeacher_list().size() > 0) {
                    ll_teacher.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_teacher.setLayoutManager(linearLayoutManager);
                    // A new adapter is created on each call and given the teacher list.
                    teacherAdapter = new TeacherAdapter(null);
                    rv_teacher.setAdapter(teacherAdapter);
                    teacherAdapter.setList(detailsEntity.getTeacher_list());
                } else {
                    ll_teacher.setVisibility(View.GONE);
                }
            }
            serviceContact = detailsEntity.getKefu();
            price = detailsEntity.getPrice();
            imageUrl = detailsEntity.getFace_url();
            inventory = Integer.parseInt(detailsEntity.getInventory());
            mTvGoods_name.setText(detailsEntity.getGoods_name());
            mTvPrice.setText(price);
            mTvVipPrice.setText(detailsEntity.getVip_price());
            mTvSales_num.setText("销量: " + detailsEntity.getSales_num() + "件");
            mWebView.loadUrl(detailsEntity.getGoods_detail());

            shareTitle = detailsEntity.getShare_title();
            shareDescription = detailsEntity.getShare_contents();
            shareImage = detailsEntity.getShare_img();
            shareUrl = detailsEntity.getShare_url();
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancelDialog();
                }
            }.start();
            List<CategoryEntity> listData = new ArrayList<>();
            List<String> picUrlList = detailsEntity.getPic_url_list();
            if (picUrlList.size() > 0) {
                for (int i = 0; i < picUrlList.size(); i++) {
                    listData.add(new CategoryEntity(picUrlList.get(i), ""));
                }
                CategoryBannerAdapter mAdapter = new CategoryBannerAdapter(listData, context);
                mBanner.setAdapter(mAdapter).addBannerLifecycleObserver(BookDetailsActivity.this).setIndicator(new CircleIndicator(BookDetailsActivity.this))
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER).setOnBannerListener((data, position) -> previewProductImage(picUrlList, data, position));
            }
        } else {
            // A null entity closes the screen.
            finish();
        }
    }


    /**
     * Asks the server for teacher data of the given type. A code of 0 stores category_name and
     * contents and opens runServiceDialog. Any other code shows the server message.
     */
    private void loadTeacherData(String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        // The user id goes both into the list used to resolve the URL and into the request
        // arguments.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService()
                .requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, params),
                        type, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context,
                        new BaseObserver<String>() {
                            @Override
                            public void onNext(String o) {
                                JsonParser jsonParser = new JsonParser();
                                // Comparing the JSON element's text to "0" matches only a numeric
                                // 0. A string "0" would print with quotes and fail the check.
                                if (jsonParser.parse(o).getAsJsonObject().get("code").toString().equals("0")) {
                                    Gson gson = new Gson();
                                    TeacherDataEntity teacherDataEntity = gson.fromJson(new JsonParser()
                                            .parse(o).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                                    categoryName = teacherDataEntity.getCategory_name();
                                    contents = teacherDataEntity.getContents();
                                    runServiceDialog();
                                } else {
                                    CustomToastUtils.showShortToast(jsonParser.parse(o).getAsJsonObject().get("message").toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request errors show the exception message as a toast.
                                CustomToastUtils.showShortToast(e.getMessage());
                            }
                        }, false, true, "正在加载..."));
    }

    // 获取购物车数量
    public void loadCartCount() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService()
                .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_num, params),
                        AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context,
                        new BaseObserver<String>() {
                            @Override
                            public void onNext(String o) {
                                JsonParser jsonParser = new JsonParser();
                                if (jsonParser.parse(o).getAsJsonObject().get("code").toString().equals("0")) {
                                    Gson gson = new Gson();
                                    NumEntity numEntity = gson.fromJson(new JsonParser()
                                            .parse(o).getAsJsonObject().get("data").toString(), NumEntity.class);
                                    int num = Integer.parseInt(numEntity.getNum());
                                    mTvNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                                    mTvNum.setText(num + "");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, false, true, "正在加载..."));
    }

    /**
     * Handles fullscreen video from the description page. customView is non-null only while
     * fullscreen is active, and systemUiVisibility keeps the flags in use before entering it so
     * they can be restored.
     */
    public class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;
        private int systemUiVisibility;

        private FullscreenChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while fullscreen is active ends the current fullscreen instead
            // of stacking views.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // Hides the system bars, lays the video view over the whole decor view and locks
            // landscape until onHideCustomView.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

            customViewCallback = callback;
            FrameLayout content = (FrameLayout) getWindow().getDecorView();
            content.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;

            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

    }

    public class PageWebViewClient extends WebViewClient {

        private PageWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            // A failed page load closes the loading dialog, since onPageFinished may not cover it.
            cancelDialog();
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            // 所有链接都拦截，不在当前页面内跳转
            final String scheme = Uri.parse(urls).getScheme();
            if (scheme != null) {
                switch (scheme.toLowerCase()) {
                    case "http":
                    case "https":
                        return true;
                    default:
                        return true;
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            // Switching to wrap-content height lets the view grow to fit the finished page inside
            // the scrolling layout.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            });
            cancelDialog();
        }
    }


    /**
     * Methods marked JavascriptInterface are callable from page scripts through the name
     * "android". WebView calls them on its own background thread, not the UI thread.
     */
    public class WebJsInterface {
        private Activity activity;
        private WebView webView;
        private boolean refresh;
        private View customView;

        public WebJsInterface(Activity activity) {
            this.activity = activity;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }


        /**
         * sourceImageUrl is a semicolon-separated list, and index must parse as an int. For
         * example, "a.jpg;b.jpg" with index "1" opens the viewer on b.jpg. An empty list does
         * nothing.
         */
        @JavascriptInterface
        public void androidCutImg(String index, String sourceImageUrl) {
            Log.e("androidCutImg ", index + " ");
            if (!TextUtils.isEmpty(sourceImageUrl)) {
                List<String> listData = Arrays.asList(sourceImageUrl.split(";"));
                ImageViewerUtils.openImageViewer(activity, listData, Integer.parseInt(index));
            }
        }

        /**
         * Debounced with isFastClick. Type "1" opens InformationDetailsActivity with url as its
         * id. Type "2" opens an external viewer only for http or https URLs and ignores other
         * schemes. Other types do nothing.
         */
        @JavascriptInterface
        public void androidJumps(String type, String url) {
            if (!ClickUtils.isFastClick()) {
                if (TextUtils.equals(type, "1")) {
                    activity.startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", url));
                } else if (TextUtils.equals(type, "2")) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            Uri uri = Uri.parse(url);
                            String scheme = uri.getScheme();
                            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Adds the new-task flag before starting the external viewer activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
