/*
 * Collects three subject scores for the test flow and passes them, with the label, category and
 * major chosen on earlier screens, to TestResultActivity. initData copies those three selections
 * from the launching intent. onClick checks that each score field is non-blank and then starts the
 * result screen with all six values and an empty grade. submitScores sends the same values plus
 * the stored user id to the server, and when the reply code is 0 it finishes this screen and every
 * open test-flow screen through their static instance fields. getLayoutId publishes this object in
 * the static instance and onDestroy clears it.
 */
package com.talvador.edu.main.tab3.test;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.main.tab3.test.result.TestResultActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditPointActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live screen so other screens can finish it; assigned in getLayoutId and
     * reset to null in onDestroy.
     */
    public static EditPointActivity instance;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mEtLanguage)
    public EditText mEtLanguage;
    @BindView(R.id.mEtMathematics)
    public EditText mEtMathematics;
    @BindView(R.id.mEtEnglish)
    public EditText mEtEnglish;

    /**
     * These start empty, but initData overwrites them with getStringExtra, which gives null for
     * any extra the caller did not put.
     */
    private String label = "";
    private String category = "";
    private String major = "";


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Publishes the static handle as soon as the layout is requested, so it is reachable for
        // as long as the screen exists.
        instance = this;
        return R.layout.activity_tab3_test_edit_point;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initData() {
        // SelectMajorActivity starts this screen with exactly these three keys.
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");
        major = getIntent().getStringExtra("major");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text with a white navigation bar, with the toolbar treated as the title
        // bar.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing only this screen leaves the earlier test screens on the back stack.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the next button does anything; other ids fall through the switch.
        switch (v.getId()) {
            case R.id.mTvNext:
                // Trimming makes whitespace-only input count as blank. The checks run in order
                // language, mathematics, english and stop at the first blank one with a toast for
                // that subject; for example "90", "  ", "" shows the mathematics prompt and does
                // not navigate.
                String language = mEtLanguage.getText().toString().trim();
                String mathematics = mEtMathematics.getText().toString().trim();
                String english = mEtEnglish.getText().toString().trim();

                if (TextUtils.isEmpty(language)) {
                    CustomToastUtils.showShortToast("请输入语文分数");
                    return;
                } else if (TextUtils.isEmpty(mathematics)) {
                    CustomToastUtils.showShortToast("请输入数学分数");
                    return;
                } else if (TextUtils.isEmpty(english)) {
                    CustomToastUtils.showShortToast("请输入英语分数");
                    return;
                }

                // Scores go on as raw text with no numeric check. The empty grade marks the
                // per-subject path, while EditPointTwoActivity sends the reverse: empty subjects
                // and a filled grade.
                startActivity(new Intent(context, TestResultActivity.class)
                        .putExtra("label", label)
                        .putExtra("category", category)
                        .putExtra("major", major)
                        .putExtra("language", language)
                        .putExtra("mathematics", mathematics)
                        .putExtra("english", english)
                        .putExtra("grade", ""));
                break;
        }
    }

    /**
     * The name/value list is used only to build the endpoint URL through resolveUrl; the same
     * eight values are also passed as separate call arguments, with the subjects under the keys
     * yuwen, shuxue and yingyu.
     */
    private void submitScores(String language, String mathematics, String english) {

        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("label", label));
        list.add(new BasicNameValuePair("category", category));
        list.add(new BasicNameValuePair("major", major));
        list.add(new BasicNameValuePair("grade", ""));
        list.add(new BasicNameValuePair("yuwen", language));
        list.add(new BasicNameValuePair("shuxue", mathematics));
        list.add(new BasicNameValuePair("yingyu", english));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // finishing activities and showing toasts happen on the UI thread; ProgressObserver wraps
        // the observer with a loading message.
        ApiClient.getService().submitSubjectScores(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_test_action, list),
                        label,
                        category,
                        major,
                        "",
                        language,
                        mathematics,
                        english,
                        AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(context, new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String object) {
                        JsonParser parser = new JsonParser();
                        // toString returns the JSON text of the value, so the comparison succeeds
                        // for a bare numeric 0.
                        String code = parser.parse(object)
                                .getAsJsonObject().get("code").toString();
                        if (code.equals("0")) {
                            // Each handle is null-checked because that screen may already be
                            // destroyed; finishing them all together unwinds the whole test flow
                            // back to where it started.
                            if (TestOneActivity.instance != null)
                                TestOneActivity.instance.finish();
                            if (TestTwoActivity.instance != null)
                                TestTwoActivity.instance.finish();
                            if (TestThreeActivity.instance != null)
                                TestThreeActivity.instance.finish();
                            if (SelectMajorActivity.instance != null)
                                SelectMajorActivity.instance.finish();
                            EditPointActivity.this.finish();
                        } else {
                            // The toast shows the JSON text of the message value.
                            CustomToastUtils.showShortToast(parser.parse(object)
                                    .getAsJsonObject().get("message").toString());
                        }
                    }
                }, true, true, "正在加载..."));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handle stops other screens from reaching a destroyed activity.
        instance = null;
    }
}
