/*
 * Runs the profile tab: it shows the signed-in user's profile, VIP state, invite banner and an
 * unread-message badge, and sends each tapped entry to another screen, a web page or a contact
 * dialog. A UserEntity arrives through showUserInfo or bindUserInfo. Both fill the views, cache
 * several URLs in fields that onViewClicked reads later, and write normalised grade, exam and
 * source labels into AppPreferences. The badge count comes from a signed request in
 * loadMessageCount, started once from onResume or again from loadDataIfNeeded. Network results are
 * handled on the main thread, and failures end in a toast, a log line or nothing at all.
 */
package com.talvador.edu.main.tab5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.OnResultListener;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.main.tab5.address.AddressActivity;
import com.talvador.edu.main.tab5.balance.BalanceActivity;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;
import com.talvador.edu.main.tab5.dialog.GoWechatDialog;
import com.talvador.edu.main.tab5.integral.IntegralActivity;
import com.talvador.edu.main.tab5.invite.InviteActivity;
import com.talvador.edu.main.tab5.invoice.MyInvoiceActivity;
import com.talvador.edu.main.tab5.issue.IssueActivity;
import com.talvador.edu.main.tab5.message.V2MessageCenter.V2MessageCenterActivity;
import com.talvador.edu.main.tab5.myCourse.MyCourseActivity;
import com.talvador.edu.main.tab5.myMajor.MyMajorActivity;
import com.talvador.edu.main.tab5.mySchool.MySchoolActivity;
import com.talvador.edu.main.tab5.person.PersonActivity;
import com.talvador.edu.main.tab5.setting.SettingActivity;
import com.talvador.edu.main.tab5.signIn.V3SignInActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.CircleImageView;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * createView returns the fragment itself, so it is its own UserContract.UserView, while
 * createPresenter supplies a MinePresenter as the matching presenter.
 */
public class MineFragment extends BaseFragment<UserContract.UserView, UserContract.UserPresenter> implements UserContract.UserView {

    @BindView(R.id.mIvHead)
    public CircleImageView mIvHead;
    @BindView(R.id.mIvVip)
    public ImageView mIvVip;
    @BindView(R.id.mTvVip_button)
    public TextView mTvVip_button;

    @BindView(R.id.mTvNickname)
    public TextView mTvNickname;
    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;
    @BindView(R.id.mTvMessageNum)
    public TextView mTvMessageNum;
    @BindView(R.id.mTvIntegral)
    public TextView mTvIntegral;

    @BindView(R.id.chart)
    public LineChart mLineChart;

    @BindView(R.id.mTvStudy_length)
    public TextView mTvStudy_length;
    @BindView(R.id.mTvStudy_sorts)
    public TextView mTvStudy_sorts;

    @BindView(R.id.mIvVip_pic)
    public ImageView mIvVip_pic;
    @BindView(R.id.mTvVip_time)
    public TextView mTvVip_time;

    @BindView(R.id.iv_invite)
    public ImageView iv_invite;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    /**
     * The last profile bound by showUserInfo or bindUserInfo. It stays null until one of them
     * receives a non-null entity; createLineData and the after-sales email click read it directly.
     */
    private UserEntity userEntity;
    public OnResultListener callback;
    /**
     * These strings are copied from the profile when it is bound and start as "". A click before
     * binding therefore passes an empty URL, and an isVip of "" is treated as not VIP.
     */
    private String isVip = "";
    private String vipUrl = "";
    private String faq = "";
    private String kefu = "";
    private String kefu1 = "";
    private String scoreInquiry = "";
    private String afterServiceRule = "";

    /**
     * Set true after the first message-count request made from onResume or loadDataIfNeeded, and
     * nothing here resets it. onResume therefore requests the count at most once per fragment
     * instance, while loadDataIfNeeded ignores the flag.
     */
    private boolean dataLoaded = false;



    /**
     * Builds a one-line dataset from userEntity.getStudy(). Each study item at index i adds its
     * getDay text to xValues and an Entry made from its getLength and i. The result is wrapped in
     * a LineData holding that single set.
     */
    private LineData createLineData(int count, float range) {

        ArrayList<String> xValues = new ArrayList<String>();
        xValues.clear();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        yValues.clear();

        // userEntity must already be bound; a null profile or a null study list throws here.
        int studyCount = userEntity.getStudy().size();
        for (int i = 0; i < studyCount; i++) {

            xValues.add(userEntity.getStudy().get(i).getDay());
            Math.random();
            yValues.add(new Entry(userEntity.getStudy().get(i).getLength(), i));
        }
        // create a dataset
        LineDataSet set1 = new LineDataSet(yValues, "单位：分钟");

        set1.setLineWidth(3f);
        // Point circles are off, so each value is marked only by the line and the filled area
        // below it.
        set1.setDrawCircles(false);
        set1.setCircleRadius(0f);
        set1.setDrawFilled(true);

      set1.setFillColor(ContextCompat.getColor(activity, R.color.ce3f7ff));
       set1.setColor(ContextCompat.getColor(activity, R.color.text_bg));

        List<ILineDataSet> lineDataSets = new ArrayList<>();   //要画的线的数据集合。可以画多条线。
        lineDataSets.add(set1);
        return new LineData( lineDataSets);
    }

    /**
     * Requests teacher data for a type. The type and the app user id go both into the signed path
     * from ApiClient.resolveUrl and into the request call itself. On code 0 the "data" object is
     * read as a TeacherDataEntity and handed to showCategoryDialog; otherwise the server's
     * "message" is toasted.
     */
    private void loadTeacherData(String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String signature = ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, params);
        ApiClient.getService().requestByType(signature, type, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        JsonParser jsonParser = new JsonParser();
                        // JsonElement.toString gives the JSON text, so a numeric code 0 yields "0"
                        // and matches. A code sent as a JSON string yields quoted text and takes
                        // the else branch.
                        if(jsonParser.parse(object).getAsJsonObject().get("code").toString().equals("0")){
                            Gson gson = new Gson();
                            TeacherDataEntity teacherData = gson.fromJson(new JsonParser().parse(object).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                            showCategoryDialog(teacherData.getCategory_name(), teacherData.getContents());
                        }else {
                            CustomToastUtils.showShortToast(jsonParser.parse(object).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the user only as a short toast of the exception
                        // message.
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, false, true, "正在加载..."));
    }


    /**
     * Applies a fixed, non-interactive style: no borders or grid lines, a left axis starting at 0,
     * the right axis hidden, touch, drag and zoom off, and a white background. It then sets the
     * data and styles the legend as a short line marker.
     */
    private void setupChart(LineChart chart, LineData data) {

        chart.setDrawBorders(false);
        // 是否给整体设置一个背景颜色
        chart.setDrawGridBackground(false);

        // 设置网格背景色
        chart.setGridBackgroundColor(0x70FFFFFF);

        chart.getAxisRight().setEnabled(false);  //是否显示右Y轴

        // X轴显示在底部
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); // 是否绘制坐标轴上的网格线（背景里的横线）

        chart.getAxisLeft().setDrawGridLines(false); //是否绘制左侧网格线
        chart.getAxisLeft().setAxisMinimum(0f); //设置Y轴最小值为0
        chart.getAxisRight().setEnabled(false);

        chart.setTouchEnabled(false); // 设置是否可以触摸
        chart.setDragEnabled(false);// 是否可以拖拽
        chart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
       chart.setPinchZoom(false); //设置x轴和y轴能否同时缩放。默认是否

        chart.setBackgroundColor(Color.WHITE);// 设置背景

        chart.setData(data);


        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(6f);
      l.setTextColor(ContextCompat.getColor(activity, R.color.title_bg));
        // A zero-length X animation makes the data appear without a visible sweep.
        chart.animateX(0);
    }

    /**
     * Shows a GoWechatDialog titled with the category name. Submitting passes contents to
     * WeChatUtils.launchMiniProgram, and the string the dialog hands to onSubmit is not used.
     */
    private void showCategoryDialog(String title, String contents){
        GoWechatDialog goWechatDialog = new GoWechatDialog(activity, title);
        goWechatDialog.setListener(new GoWechatDialog.GoWechatSubmitListener(){
            @Override
            public void onSubmit(String str) {
                WeChatUtils.launchMiniProgram(activity, contents);
            }
        });
        goWechatDialog.show();
    }

    /**
     * Asks for confirmation before leaving the app. Only a click reported as type "2" opens the
     * customer-service link through WeChatUtils; any other type does nothing here. It is shared by
     * the mFly5, mLayService and VIP-button clicks.
     */
    private void showContactDialog(Context context) {
        V3SelectDialog confirmDialog = new V3SelectDialog(context, "温馨提示", "即将离开学途APP\n跳转到【官方老师】微信", "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener(){
            @Override
            public void onClick(String type) {
                if(TextUtils.equals(type, "2")){
                    String url = "https://work.weixin.qq.com/ca/CONTACT_ID";
                    WeChatUtils.openWeChatCustomerService(activity, url);
                }
            }
        });
        confirmDialog.show();

    }

    /**
     * Hands the base fragment's bindToLifecycle transformer to callers of the UserView contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }


    /**
     * Fetches the unread-message count. The app user id is signed into the message-center
     * endpoint, and the call runs on the io scheduler. Results come back on the main thread, so
     * onNext can update views. A non-"0" code or a transport error leaves the badge as it was,
     * with no feedback.
     */
    public void loadMessageCount() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String signature = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center_v2, params);
        ApiClient.getService().requestForUser(signature, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        if (TextUtils.equals(parseCode(object), "0")) {
                            // Lenient Gson accepts looser JSON in the data part. A
                            // JsonSyntaxException is only logged, and the badge stays unchanged.
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                MessageEntity messageEntity = gson.fromJson(parseData(object), MessageEntity.class);
                                // The response can arrive after the view is gone, so the badge
                                // view is checked before use.
                                if (messageEntity != null && mTvMessageNum != null) {
                                    int count = messageEntity.getMessage_count();
                                    // For example, a count of 0 hides the badge, 7 shows "7", and
                                    // 150 shows "99", because any count above 99 is capped at that
                                    // text.
                                    mTvMessageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                                    if (count > 99) {
                                        mTvMessageNum.setText("99");
                                    } else {
                                        mTvMessageNum.setText(count + "");
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        if (userEntity != null) {
            this.userEntity = userEntity;
            kefu = this.userEntity.getKefu();
            kefu1 = this.userEntity.getKefu1();
            scoreInquiry = this.userEntity.getScore_inquiry();
            ImageLoader.with(activity).load(this.userEntity.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
            mTvNickname.setText(this.userEntity.getNickname());
            mTvPhone.setText(this.userEntity.getPhone());
            mTvBalance.setText(this.userEntity.getBalance());
            mTvIntegral.setText(this.userEntity.getIntegral());
            faq = this.userEntity.getFaq();
            vipUrl = this.userEntity.getVip_url();
            AppPreferences.requireInstance().setVipUrl(vipUrl);
            isVip = this.userEntity.getIs_vip();
            AppPreferences.requireInstance().setIsVip(isVip);
            afterServiceRule = this.userEntity.getAfter_service_rul();
            ImageLoader.with(activity).load(this.userEntity.getVip_pic()).placeholder(R.mipmap.icon_mine_vip).error(R.mipmap.icon_mine_vip).into(mIvVip_pic);
            mTvVip_time.setText(this.userEntity.getVip_content());
            // isVip must be non-null here. A value of "1" shows the VIP badge and the "专属答疑老师"
            // text, which onViewClicked routes to the contact dialog. Any other value shows
            // "立即开通", which opens vipUrl.
            if (isVip.equals("1")) {
                mTvVip_button.setText("专属答疑老师");
                mIvVip.setVisibility(View.VISIBLE);
            } else {
                mTvVip_button.setText("立即开通");
                mIvVip.setVisibility(View.GONE);
            }

            ImageLoader.with(activity).load(this.userEntity.getInvitation_pic()).error(R.mipmap.icon_mine_invite).into(iv_invite);
            String grade = this.userEntity.getGrade();
            String exam = this.userEntity.getExamination();
            // For example, "中职二年级" becomes "24级中职生", any grade containing "大学" becomes "大学生", and
            // other values pass through. TextUtils.equals accepts null, but contains needs a
            // non-null grade whenever none of the first three labels match.
            if (TextUtils.equals(grade, "中职一年级")) {
                grade = "25级中职生";
            } else if (TextUtils.equals(grade, "中职二年级")) {
                grade = "24级中职生";
            } else if (TextUtils.equals(grade, "中职三年级")) {
                grade = "23级中职生";
            } else if (grade.contains("大学")) {
                grade = "大学生";
            }
            if (TextUtils.equals(exam, "统招专升本")) {
                exam = "上海统招专升本";
            }
            // These preferences are later read back by the tv_shenfen click and passed to
            // JumpUtils.openUpUser.
            AppPreferences.requireInstance().setIdentity(this.userEntity.getIdentity());
            AppPreferences.requireInstance().setGrade(grade);
            AppPreferences.requireInstance().setExamination(exam);
            AppPreferences.requireInstance().setLabel(this.userEntity.getLabel());
            AppPreferences.requireInstance().setSource(this.userEntity.getSource());
        }
    }


    @Override
    public void showError(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_mine;
    }

    /**
     * Uses the same gate as onResume: logged in, presenter created, and fragment attached with an
     * activity. It does not check dataLoaded, so each call that passes the gate sends another
     * count request.
     */
    public void loadDataIfNeeded() {
        // 检查用户登录状态、presenter 是否已初始化，以及 Fragment 和 Activity 是否存在
        if (App.isLoggedIn()
                && presenter != null
                && isAdded() // 确保 Fragment 已附加到 Activity
                && getActivity() != null) { // 确保 Activity 存在
            loadMessageCount();
            dataLoaded = true; // 标记为已加载
        }
    }

    /**
     * Public way to push a profile in directly. It does the same view and cache work as
     * showUserInfo, then normalises grade, exam and source further before storing them, and also
     * stores an enrollment.
     */
    public void bindUserInfo(UserEntity userEntity) {
        if (userEntity != null) {
            this.userEntity = userEntity;
            kefu = this.userEntity.getKefu();
            kefu1 = this.userEntity.getKefu1();
            scoreInquiry = this.userEntity.getScore_inquiry();
            ImageLoader.with(activity).load(this.userEntity.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(mIvHead);
            mTvNickname.setText(this.userEntity.getNickname());
            mTvPhone.setText(this.userEntity.getPhone());
            mTvBalance.setText(this.userEntity.getBalance());
            mTvIntegral.setText(this.userEntity.getIntegral());
            faq = this.userEntity.getFaq();
            vipUrl = this.userEntity.getVip_url();
            AppPreferences.requireInstance().setVipUrl(vipUrl);
            isVip = this.userEntity.getIs_vip();
            AppPreferences.requireInstance().setIsVip(isVip);
            afterServiceRule = this.userEntity.getAfter_service_rul();
            ImageLoader.with(activity).load(this.userEntity.getVip_pic()).placeholder(R.mipmap.icon_mine_vip).error(R.mipmap.icon_mine_vip).into(mIvVip_pic);
            mTvVip_time.setText(this.userEntity.getVip_content());
            if (isVip.equals("1")) {
                mTvVip_button.setText("专属答疑老师");
                mIvVip.setVisibility(View.VISIBLE);
            } else {
                mTvVip_button.setText("立即开通");
                mIvVip.setVisibility(View.GONE);
            }

            ImageLoader.with(activity).load(this.userEntity.getInvitation_pic()).error(R.mipmap.icon_mine_invite).into(iv_invite);
            String grade = this.userEntity.getGrade();
            String exam = this.userEntity.getExamination();
            String source = this.userEntity.getSource();
            String enrollment = "";
            if (TextUtils.equals(grade, "中职一年级")) {
                grade = "25级中职生";
            } else if (TextUtils.equals(grade, "中职二年级")) {
                grade = "24级中职生";
            } else if (TextUtils.equals(grade, "中职三年级")) {
                grade = "23级中职生";
            } else if (grade.contains("大学")) {
                grade = "大学生";
            }
            // The second pass folds the three vocational labels into enrollment. For example,
            // "中职一年级" first becomes "25级中职生", then enrollment takes "25级中职生" and grade becomes
            // "普通三校生". For any other grade, enrollment stays "".
            if(TextUtils.equals(grade,"25级中职生")){
                enrollment = "25级中职生";
                grade = "普通三校生";
            }else if(TextUtils.equals(grade,"24级中职生")){
                enrollment = "24级中职生";
                grade = "普通三校生";
            }else if(TextUtils.equals(grade,"23级中职生")){
                enrollment = "23级中职生";
                grade = "普通三校生";
            }
            // Both the raw and the already-mapped exam forms end as "统招专升本&英语四级", and "三月自主招生"
            // gains the suffix "考试".
            if (TextUtils.equals(exam, "统招专升本") || TextUtils.equals(exam, "上海统招专升本")) {
                exam = "统招专升本&英语四级";
            }else if(TextUtils.equals(exam, "三月自主招生")) {
                exam = "三月自主招生考试";
            }
            // Two specific source values are stored as "其他途径"; every other source is stored as
            // received.
            if (TextUtils.equals(source, "淘宝") || TextUtils.equals(source, "B站")) {
                source = "其他途径";
            }
            AppPreferences.requireInstance().setIdentity(this.userEntity.getIdentity());
            AppPreferences.requireInstance().setGrade(grade);
            AppPreferences.requireInstance().setExamination(exam);
            AppPreferences.requireInstance().setLabel(this.userEntity.getLabel());
            AppPreferences.requireInstance().setSource(source);
            // The profile's own enrollment wins when it is non-empty; only otherwise is the
            // derived value stored.
            AppPreferences.requireInstance().setEnrollment(TextUtils.isEmpty(this.userEntity.getEnrollment()) ? enrollment : this.userEntity.getEnrollment());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnResultListener) {
            callback = (OnResultListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume 中检查并加载数据，确保在 Fragment 恢复时有数据显示
        if (!dataLoaded) {
            if (App.isLoggedIn()
                    && presenter != null
                    && isAdded() // 确保 Fragment 已附加到 Activity
                    && getActivity() != null) {
                loadMessageCount();
                dataLoaded = true; // 标记为已加载
            }
        }
    }

    @Override
    public UserContract.UserPresenter createPresenter() {
        // The presenter is built with the activity held by the base fragment.
        return new MinePresenter(activity);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.mIvSetting, R.id.mTvIssue, R.id.mTvChaxun, R.id.mLayBalance, R.id.mTvAddress, R.id.mTvVip_button, R.id.mLayFaq, R.id.mLayService, R.id.mLayPerson, R.id.mLayOrder, R.id.tv_shenfen,
            R.id.mTvMySchool,R.id.mTvMyCourse, R.id.mTvMyMajor,R.id.mIvSign,R.id.mFly1,R.id.mFly2,R.id.mFly3,R.id.mFly4,R.id.mFly5, R.id.iv_invite, R.id.mLayEmail, R.id.mLayIntegral, R.id.tv_fapiao, R.id.mIvMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayOrder:
                startActivity(new Intent(getActivity(), BookOrderActivity.class));
                break;
            // mFly1 to mFly4 open the order list with a "count" extra of "1" to "4" as strings;
            // mLayOrder opens it with no extra.
            case R.id.mFly1:
                startActivity(new Intent(getActivity(), BookOrderActivity.class).putExtra("count","1"));
                break;
            case R.id.mFly2:
                startActivity(new Intent(getActivity(), BookOrderActivity.class).putExtra("count","2"));
                break;
            case R.id.mFly3:
                startActivity(new Intent(getActivity(), BookOrderActivity.class).putExtra("count","3"));
                break;
            case R.id.mFly4:
                startActivity(new Intent(getActivity(), BookOrderActivity.class).putExtra("count","4"));
                break;
            case R.id.mFly5:
            {
                // A tap that ClickUtils.isFastClick reports as fast is ignored, so rapid taps do
                // not open the dialog twice.
                if(!ClickUtils.isFastClick()){
                    showContactDialog(activity);
                }
                break;
            }
            case R.id.mLayEmail: // 售后邮箱
                // This reads userEntity directly, unlike the cached fields that default to empty,
                // so the click does nothing until a profile is bound.
                if (userEntity != null) {
                    startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", userEntity.getAfter_email()));
                }
                break;
            // 常见问题
            case R.id.mLayFaq:
                // faq is "" until a profile is bound, so an early tap opens the web page with an
                // empty url.
                startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", faq));
                break;
            // 客服
            case R.id.mLayService:{
                if(!ClickUtils.isFastClick()){
                    showContactDialog(activity);
                }
                break;
            }
            // 个人信息
            case R.id.mLayPerson:
                navigateTo(PersonActivity.class);
                break;
            // 地址管理
            case R.id.mTvAddress:
                navigateTo(AddressActivity.class);
                break;
            // 设置
            case R.id.mIvSetting:
                navigateTo(SettingActivity.class);
                break;
            case R.id.mIvSign:
                navigateTo(V3SignInActivity.class);
                break;
            case R.id.mIvMessage:
                navigateTo(V2MessageCenterActivity.class);
                break;
            // 积分中心
            case R.id.mLayIntegral:
                navigateTo(IntegralActivity.class);
                break;
            // 余额中心
            case R.id.mLayBalance:
                navigateTo(BalanceActivity.class);
                break;
            case R.id.tv_shenfen:
                // These values come from AppPreferences, so they reflect the last showUserInfo or
                // bindUserInfo normalisation, or whatever was stored before.
                JumpUtils.openUpUser(activity, AppPreferences.requireInstance().getIdentity(),
                        AppPreferences.requireInstance().getExamination(),
                        AppPreferences.requireInstance().getGrade(),
                        AppPreferences.requireInstance().getSource(),
                        AppPreferences.requireInstance().getEnrollment());
                break;
            case R.id.mTvMySchool:
                navigateTo(MySchoolActivity.class);
                break;
            case R.id.mTvMyCourse:
                navigateTo(MyCourseActivity.class);
                break;
            case R.id.mTvMyMajor:
                navigateTo(MyMajorActivity.class);
                break;
            // 领取, 开通
            case R.id.mTvVip_button:{
                if(!ClickUtils.isFastClick()){
                    // The break inside the if leaves the switch: VIP users get the contact dialog,
                    // and everyone else opens vipUrl in the web view.
                    if (TextUtils.equals(isVip, "1")) {
                        showContactDialog(activity);
                        break;
                    }
                    startActivity(new Intent(activity, MyWebViewActivity.class).putExtra("url", vipUrl));
                }
                break;
            }
            // 成绩查询
            case R.id.mTvChaxun:{
                if(!ClickUtils.isFastClick()){
                    // The prompt appears when no score URL is bound or getIsTopSchool is false.
                    // Choosing type "2" switches to the school tab through the static
                    // MainActivity.instance, which is null-checked because it may not exist.
                    if(TextUtils.isEmpty(scoreInquiry) || !AppPreferences.requireInstance().getIsTopSchool()){
                        V3SelectDialog confirmDialog = new V3SelectDialog(activity, "温馨提示", "你还未设置目标院校", "取消", "去设置");
                        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
                            @Override
                            public void onClick(String type) {
                                if (TextUtils.equals(type, "2")) {
                                    MainActivity mainActivity = MainActivity.instance;
                                    if (mainActivity != null) { // 检查实例是否存在
                                        mainActivity.showSchoolTab();
                                    }
                                }
                            }
                        });
                        confirmDialog.show();
                    }else{
                        try{
                            // Any app that handles ACTION_VIEW for the URI opens it in a new task.
                            // A failure, such as ActivityNotFoundException when no app handles the
                            // URI, is printed and otherwise swallowed.
                            Uri uri = Uri.parse(scoreInquiry);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // 我的问题
            case R.id.mTvIssue:
                navigateTo(IssueActivity.class);
                break;

            case R.id.tv_fapiao:
                navigateTo(MyInvoiceActivity.class);
                break;
            case R.id.iv_invite:
                navigateTo(InviteActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The base initialisation runs before the inherited immersionBar is configured below.
        // ImmersionBar.setTitleBar then adjusts the toolbar for the status bar, and dark
        // status-bar text is requested.
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mTvTitle.setText("我的");
    }

    @Override
    public void initView() {
        // The invite banner spans the screen width minus 72 px and keeps a 788:270 shape. For
        // example, a 1080 px screen gives a width of 1008 and a height of 1008*270/788 = 345. The
        // multiplication runs before the integer division; 270/788 alone would be 0.
        ViewGroup.LayoutParams params = iv_invite.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - 72;
        params.height = params.width * 270/788;
        iv_invite.setLayoutParams(params);
    }

    @Override
    public UserContract.UserView createView() {
        return this;
    }


}
