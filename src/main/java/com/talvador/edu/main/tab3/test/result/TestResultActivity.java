/*
 * Shows the result of a multi-step test. initData reads the answers from the launching Intent,
 * sets the full-mark text and calls loadTestResult, which posts them to the server and fills the
 * score, a school list and the layout variant from the reply. Tapping a school row makes it the
 * only selected row and stores its id in schoolId, which saveTargetSchool later sends. The two
 * bottom buttons choose their action from their current text, which onNext rewrites for one reply
 * type. A successful load also closes the earlier test screens through their static instance
 * fields.
 */
package com.talvador.edu.main.tab3.test.result;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.TestResultEntity;
import com.talvador.edu.main.tab1.book.BookClassifyActivity;
import com.talvador.edu.main.tab3.adapter.TestResultAdapter;
import com.talvador.edu.main.tab3.school.SchoolActivity;
import com.talvador.edu.main.tab3.searchMajor.SearchMajorActivity;
import com.talvador.edu.main.tab3.test.EditPointActivity;
import com.talvador.edu.main.tab3.test.EditPointTwoActivity;
import com.talvador.edu.main.tab3.test.SelectMajorActivity;
import com.talvador.edu.main.tab3.test.TestFourActivity;
import com.talvador.edu.main.tab3.test.TestOneActivity;
import com.talvador.edu.main.tab3.test.TestThreeActivity;
import com.talvador.edu.main.tab3.test.TestTwoActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import androidx.annotation.NonNull;

/**
 * Serves as the click handler for the two bottom buttons, routed by view id in onClick.
 */
public class TestResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar) public Toolbar mToolbar;
    @BindView(R.id.mTvTitle) public TextView mTvTitle;
    @BindView(R.id.mTvPoint) public TextView mTvPoint;
    @BindView(R.id.mTvFull_mark) public TextView mTvFull_mark;
    @BindView(R.id.mLayout) public LinearLayout mLayout;
    @BindView(R.id.mTvText) public TextView mTvText;
    @BindView(R.id.mIvZan) public ImageView mIvZan;
    @BindView(R.id.mIvCover) public ImageView mIvCover;
    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.mTvSetSchool) public TextView mTvSetSchool;
    @BindView(R.id.mTvOther) public TextView mTvOther;

    /**
     * Request values taken from the Intent; initData replaces these empty defaults with
     * getStringExtra, which gives null for any extra that was not supplied.
     */
    private String label = "";
    private String category = "";
    private String major = "";
    private String language = "";
    private String mathematics = "";
    private String english = "";
    private String grade = "";
    /**
     * Id of the school row the user last tapped; it stays empty until a tap, and onClick will not
     * call saveTargetSchool while it is empty.
     */
    private String schoolId = "";

    /**
     * Created with no rows in initWidgets and filled by setList when the result arrives.
     */
    private TestResultAdapter adapter;

    /**
     * No presenter or view contract is used; this screen calls the API itself.
     */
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
        return R.layout.activity_tab3_test_result;
    }

    @Override
    public void initData() {
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");
        major = getIntent().getStringExtra("major");
        language = getIntent().getStringExtra("language");
        mathematics = getIntent().getStringExtra("mathematics");
        english = getIntent().getStringExtra("english");
        grade = getIntent().getStringExtra("grade");

        // A label of "1" selects the 100-point text; any other value, including null, selects the
        // 300-point one.
        mTvFull_mark.setText(TextUtils.equals(label, "1") ? "满分100分":"满分300分");

        // The fields must be set before this call, because loadTestResult reads them into the
        // request.
        loadTestResult();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Places the toolbar below the status bar with light status text; the back arrow only
        // closes this screen.
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText("测试结果");
    }

    @Override
    public void initView() {
        // Needs adapter to exist already, which initWidgets sets up. Selection is single: every
        // row's flag is cleared before the tapped row is set. For example, tapping position 2
        // after position 0 leaves only row 2 selected and puts its id in schoolId.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter holds only DatalistBean rows from setList, so this unchecked cast
                // matches its contents.
                List<TestResultEntity.DatalistBean> data = (List<TestResultEntity.DatalistBean>) adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    schoolId = data.get(position).getId();
                    // The qualified name reaches the activity's field, because the callback
                    // parameter with the same name hides it; a full refresh removes the old row's
                    // highlight.
                    TestResultActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with a null list, so the list is empty until loadTestResult supplies rows.
        adapter = new TestResultAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Each button acts on its current text rather than a separate flag. After a type "1"
        // result onNext renames mTvSetSchool, so a tap then opens the school list instead of
        // saving.
        switch (view.getId()) {
            case R.id.mTvSetSchool:
                // With the default text, saving needs a selected school; if none is selected, a
                // toast asks the user to choose one first.
                if (mTvSetSchool.getText().toString().equals("设为目标院校")) {
                    if (TextUtils.isEmpty(schoolId)) {
                        CustomToastUtils.showShortToast("请先选择院校");
                    } else saveTargetSchool();
                } else {
                    // Opens the school list with a fixed id and category name, then closes this
                    // result screen.
                    startActivity(new Intent(context, SchoolActivity.class)
                            .putExtra("id", "11")
                            .putExtra("category_name", "民办"));
                    finish();
                }
                break;
            case R.id.mTvOther:
                // With its original text this button opens the school list. After a type "1"
                // result it carries different text and opens the book classification screen
                // instead.
                if (mTvOther.getText().toString().equals("挑选其他院校")) {
                    startActivity(new Intent(context, SchoolActivity.class)
                            .putExtra("id", "11")
                            .putExtra("category_name", "民办"));
                    finish();
                } else {
                    navigateTo(BookClassifyActivity.class);
                    finish();
                }
                break;
                default:break;
        }
    }

    private void loadTestResult() {
        // The same values go into this name/value list, which resolveUrl combines with the
        // endpoint, and are also passed as separate arguments to the service method.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("label", label));
        params.add(new BasicNameValuePair("category", category));
        params.add(new BasicNameValuePair("major", major));
        params.add(new BasicNameValuePair("grade", grade));
        params.add(new BasicNameValuePair("yuwen", language));
        params.add(new BasicNameValuePair("shuxue", mathematics));
        params.add(new BasicNameValuePair("yingyu", english));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences
                .requireInstance()
                .getAppUserId()));

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onNext can change views directly. ProgressObserver shows the given loading text while
        // the request runs.
        ApiClient
                .getService()
                .submitSubjectScores(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_test_action, params),
                        label,
                        category,
                        major,
                        grade,
                        language,
                        mathematics,
                        english,
                        AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {

                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        // Success means the JSON text of code is exactly 0. The earlier test
                        // screens are closed only in this branch. Any other code shows the reply's
                        // message in a toast and leaves the views unchanged.
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            Gson gson = new Gson();
                            // The data object is parsed again from the raw text and mapped by Gson
                            // into TestResultEntity. Its getFenshu value fills mTvPoint and its
                            // getDatalist rows fill the list.
                            JsonElement element = new JsonParser().parse(response).getAsJsonObject().get("data");
                            TestResultEntity entity = gson.fromJson(element.toString(), TestResultEntity.class);
                            mTvPoint.setText(entity.getFenshu());
                            adapter.setList(entity.getDatalist());

                            // For type "1" the list area is hidden, a cover image is shown, and
                            // both buttons are relabelled and restyled, which changes what onClick
                            // does. For type "2" the list is shown without mIvZan. For any other
                            // type the list is shown with mIvZan visible.
                            if (entity.getType().equals("1")) {
                                mLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                mIvCover.setVisibility(View.VISIBLE);

                                mTvSetSchool.setText("为自己定下目标");
                                mTvOther.setText("升学备考能力提升");
                                mTvOther.setBackgroundResource(R.drawable.button_text_bg2);
                                mTvOther.setTextColor(getResources().getColor(R.color.white));
                            } else if (entity.getType().equals("2")) {
                                mLayout.setVisibility(View.VISIBLE);
                                mIvZan.setVisibility(View.GONE);
                                mTvText.setText("努力下就能行");
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mIvCover.setVisibility(View.GONE);
                            } else {
                                mLayout.setVisibility(View.VISIBLE);
                                mIvZan.setVisibility(View.VISIBLE);
                                mTvText.setText("小升推荐院校");
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mIvCover.setVisibility(View.GONE);
                            }

                            // Close the screens of the test flow that are still open
                            if (TestOneActivity.instance != null) TestOneActivity.instance.finish();
                            if (TestTwoActivity.instance != null) TestTwoActivity.instance.finish();
                            if (TestThreeActivity.instance != null) TestThreeActivity.instance.finish();
                            if (SelectMajorActivity.instance != null) SelectMajorActivity.instance.finish();
                            if (SearchMajorActivity.instance != null) SearchMajorActivity.instance.finish();
                            if (EditPointActivity.instance != null) EditPointActivity.instance.finish();
                            if (TestFourActivity.instance != null) TestFourActivity.instance.finish();
                            if (EditPointTwoActivity.instance != null) EditPointTwoActivity.instance.finish();

                        } else {
                            CustomToastUtils.showShortToast(parser.parse(response).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows only a generic toast, and the views keep their
                        // initial layout.
                        CustomToastUtils.showShortToast("加载失败，请稍后重试");
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Sends the selected schoolId with the user id and is called only from onClick once schoolId
     * is non-empty. On code 0 it confirms with a toast and closes the screen; otherwise it shows
     * the server's message.
     */
    private void saveTargetSchool() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", schoolId));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences
                .requireInstance()
                .getAppUserId()));
        ApiClient
                .getService()
                .requestBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_tallk_create, params),
                        schoolId,
                        AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {

                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            CustomToastUtils.showShortToast("设置成功");
                            finish();
                        } else {
                            CustomToastUtils.showShortToast(parser.parse(response).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast("设置失败，请稍后重试");
                    }
                }, true, true, "正在加载..."));
    }
}
