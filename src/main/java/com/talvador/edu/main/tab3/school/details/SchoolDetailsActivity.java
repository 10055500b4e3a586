/*
 * Shows one school's detail page: a header with logo, name, address, introduction, tag chips, a
 * four-column grid of function entries and a target button, placed above a paged list of the
 * school's news. initData reads the school id from the intent and asks the presenter only for
 * details. The details callback fills the header and then requests news page 1, so the first news
 * request waits for details. page and totalPages are shared by the refresh, load-more, news and
 * error callbacks. initView attaches listeners to adapters that initWidgets creates, so
 * initWidgets must run first.
 */
package com.talvador.edu.main.tab3.school.details;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab3.adapter.InformationAdapter;
import com.talvador.edu.main.tab3.adapter.SchoolDetailsLabelAdapter;
import com.talvador.edu.main.tab3.adapter.V2SchoolLabelAdapter;
import com.talvador.edu.main.tab3.school.major.SchoolDetailsMajorActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolDetailsActivity extends BaseActivity<SchoolInformationContract.View2, SchoolInformationContract.Presenter> implements SchoolInformationContract.View2, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvCollect)
    public ImageView mIvCollect;
    @BindView(R.id.mTvCollect)
    public TextView mTvCollect;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private ImageView coverImage;
    private TextView schoolNameView;
    private TextView topButton;
    private TextView addressView;
    private TextView introduceView;
    private RecyclerView labelRecyclerView;
    private V2SchoolLabelAdapter labelAdapter;
    private RecyclerView labelDetailsRecyclerView;
    private LinearLayout labelDetailsContainer;
    private SchoolDetailsLabelAdapter schoolFuncAdapter;
    private InformationAdapter informationAdapter;
    /**
     * URL opened by the More link; it stays empty until a details callback sets it.
     */
    private String schoolDetail = "";
    /**
     * 1-based number of the news page last requested: refresh resets it to 1, load-more raises it,
     * and a failed later page steps it back.
     */
    private int page = 1;
    private final static int DEFAULT_PAGE_SIZE = 1000;
    /**
     * Taken from tp of the last non-empty news page; it starts at 1, so a load-more before any
     * data stops at once.
     */
    private int totalPages = 1;
    private int extraCount = 0;
    /**
     * Set from the "id" extra in initData and sent with every presenter request; getStringExtra
     * gives null when the extra is absent.
     */
    private String schoolId = "";
    private long counter = 0;

    @Override
    public SchoolInformationContract.Presenter createPresenter() {
        return new SchoolInformationPresenter(context);
    }

    @Override
    public SchoolInformationContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_school_details;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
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
        mTvTitle.setText("院校详情");
    }

    /**
     * The listeners set here go on schoolFuncAdapter and informationAdapter, which exist only
     * after initWidgets; run earlier, these calls would throw NullPointerException.
     */
    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh always restarts at page 1, so showNewsList replaces the list
                // instead of appending.
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3 and page 3 the footer closes with no more data and
                // nothing is requested; with page 2, page becomes 3 and page 3 is fetched.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestPage();
                }
            }
        });
        schoolFuncAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolDetailsEntity.SchoolFuncBean> data = adapter.getData();
                String type = data.get(position).getType();
                String url = data.get(position).getUrl();
                // Only taps on the row's mLayout child act; other child ids are ignored.
                if (view.getId() == R.id.mLayout) {
                    // Type "13" opens the major list with the school id and the entry's label_ids;
                    // every other type is routed, with its url, through JumpUtils.jumpByType.
                    if (TextUtils.equals(type, "13")) {
                        startActivity(new Intent(context, SchoolDetailsMajorActivity.class)
                                .putExtra("id", schoolId)
                                .putExtra("label_ids", data.get(position).getLabel_ids()));
                    } else {
                        JumpUtils.jumpByType(context, type, url, schoolId);
                    }
                }
            }
        });
        informationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolInformationEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    startActivity(new Intent(context, InformationDetailsActivity.class)
                            .putExtra("id", data.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initData() {
        schoolId = getIntent().getStringExtra("id");
        // The first news page is not requested here but from the details callback, after the
        // header is filled.
        presenter.loadSchoolDetailsV2(schoolId);
    }

    @Override
    public void initWidgets() {
        // Inflated with no parent because it is attached later as the news adapter's header, so it
        // scrolls together with the news rows.
        View view = LayoutInflater.from(context).inflate(R.layout.headview_tab3_school_details, null);
        coverImage = view.findViewById(R.id.mIvCover);
        schoolNameView = view.findViewById(R.id.mTvSchool_name);
        topButton = view.findViewById(R.id.mTvTop);
        addressView = view.findViewById(R.id.mTvAddress);
        introduceView = view.findViewById(R.id.mTvIntroduce);
        labelRecyclerView = view.findViewById(R.id.rvLabel);
        // Tag chips run in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(layoutManager);
        labelAdapter = new V2SchoolLabelAdapter(null);
        labelRecyclerView.setAdapter(labelAdapter);

        labelDetailsContainer = view.findViewById(R.id.ll_LabelDetails);
        labelDetailsRecyclerView = view.findViewById(R.id.rvLabelDetails);
        // Function entries are laid out in four columns of a vertical staggered grid.
        labelDetailsRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        schoolFuncAdapter = new SchoolDetailsLabelAdapter(null);
        labelDetailsRecyclerView.setAdapter(schoolFuncAdapter);
        view.findViewById(R.id.mTvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads schoolDetail at tap time, so a tap before details arrive passes an empty
                // url.
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", schoolDetail));
            }
        });
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps; only a logged-in user reaches
                // loadTalkCount, and showTalkCount redraws the button from the returned is_top.
                if (!ClickUtils.isFastClick()) {
                    if (App.isLoggedIn()) {
                        presenter.loadTalkCount(schoolId);
                    } else {
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header view is added once the adapter is in place, so it stays above the news rows.
        informationAdapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(informationAdapter);
        informationAdapter.addHeaderView(view);
    }

    private void requestPage() {
        // The page number is sent as a decimal string, e.g. page 2 becomes "2".
        presenter.loadNewsList(schoolId, page + "");
    }

    /**
     * An error on the first page clears the news list without showing an error or empty view. An
     * error on a later page keeps the list and steps page back.
     */
    @Override
    public void showError(int type) {
        // The refresh is finished in both branches, so a failed pull never leaves the header
        // spinning.
        refreshLayout.finishRefresh();
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
        } else {
            informationAdapter.setList(null);
        }
    }

    @Override
    public void showSchoolDetails(SchoolDetailsEntity data) {
        // A null result is ignored and the header keeps what it showed.
        if (data != null) {
            schoolDetail = data.getSchool_detail();
            // is_collect "1" means followed: the filled icon and the cancel label; any other value
            // gives the unfollowed icon and the follow label.
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_v2_title_collect : R.mipmap.icon_v2_title_un_collect);
            mTvCollect.setText(data.getIs_collect().equals("1") ? "取消" : "关注");
            ImageLoader.with(context).load(data.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(coverImage);
            schoolNameView.setText(data.getSchool_name());
            addressView.setText(data.getAddress());
            introduceView.setText(data.getIntroduce());
            // is_top "1" shows the remove-target state in grey; any other value shows the
            // set-target state.
            if (data.getIs_top().equals("1")) {
                topButton.setText("取消目标");
                topButton.setTextColor(Color.parseColor("#666666"));
                topButton.setBackgroundResource(R.drawable.button_white_line_bg);
            } else {
                topButton.setText("设为目标");
                topButton.setTextColor(Color.parseColor("#f50200"));
                topButton.setBackgroundResource(R.drawable.button_title_line_bg);
            }
            List<String> list = new ArrayList<>();
            // Here the chips come from the label_list titles, in list order.
            for (int i = 0; i < data.getLabel_list().size(); i++) {
                list.add(data.getLabel_list().get(i).getTitle());
            }
            labelAdapter.setList(list);
            schoolFuncAdapter.setList(data.getSchool_func());
            // News loading starts only after the header is filled.
            requestPage();
        }
    }

    /**
     * Unlike showSchoolDetails, this closes the screen on null data and hides the function block
     * when there are no entries.
     */
    @Override
    public void showSchoolDetailsV2(SchoolDetailsEntity data) {
        if (data != null) {
            schoolDetail = data.getSchool_detail();
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_v2_title_collect : R.mipmap.icon_v2_title_un_collect);
            mTvCollect.setText(data.getIs_collect().equals("1") ? "取消" : "关注");
            ImageLoader.with(context).load(data.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(coverImage);
            schoolNameView.setText(data.getSchool_name());
            addressView.setText(data.getAddress());
            introduceView.setText(data.getIntroduce());
            if (data.getIs_top().equals("1")) {
                topButton.setText("取消目标");
                topButton.setTextColor(Color.parseColor("#666666"));
                topButton.setBackgroundResource(R.drawable.button_white_line_bg);
            } else {
                topButton.setText("设为目标");
                topButton.setTextColor(Color.parseColor("#f50200"));
                topButton.setBackgroundResource(R.drawable.button_title_line_bg);
            }
            List<String> list = new ArrayList<>();
            // Chips are built from category, education level and school type, skipping empty ones;
            // for example, an empty level gives two chips.
            if (!TextUtils.isEmpty(data.getCategory_name())){
                list.add(data.getCategory_name());
            }
            if (!TextUtils.isEmpty(data.getEducational_level())){
                list.add(data.getEducational_level());
            }
            if (!TextUtils.isEmpty(data.getSchool_type())){
                list.add(data.getSchool_type());
            }
            labelAdapter.setList(list);
            // The whole function block is hidden when school_func is null or empty, so no blank
            // grid is shown.
            if (data.getSchool_func() != null && data.getSchool_func().size() > 0) {
                labelDetailsContainer.setVisibility(View.VISIBLE);
                schoolFuncAdapter.setList(data.getSchool_func());
            } else {
                labelDetailsContainer.setVisibility(View.GONE);
            }
            requestPage();
        } else {
            finish();
        }
    }

    @Override
    public void showCollectStatus(NumEntity data) {
        // Updates only the follow icon and label, by the same "1" rule as the details callbacks.
        if (data != null) {
            mIvCollect.setImageResource(data.getIs_collect().equals("1") ? R.mipmap.icon_v2_title_collect : R.mipmap.icon_v2_title_un_collect);
            mTvCollect.setText(data.getIs_collect().equals("1") ? "取消" : "关注");
        }
    }

    @Override
    public void showTalkCount(NumEntity data) {
        if (data != null) {
            // Redraws only the target button, from the is_top that comes back after the button
            // tap.
            if (data.getIs_top().equals("1")) {
                topButton.setText("取消目标");
                topButton.setTextColor(Color.parseColor("#666666"));
                topButton.setBackgroundResource(R.drawable.button_white_line_bg);
            } else {
                topButton.setText("设为目标");
                topButton.setTextColor(Color.parseColor("#f50200"));
                topButton.setBackgroundResource(R.drawable.button_text_line_bg);
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        // Gives the presenter the base class's bindToLifecycle transformer, so its streams are
        // tied to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showNewsList(BaseListEntity data) {
        List<SchoolInformationEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // totalPages is updated only from non-empty pages, so an empty reply keeps the earlier
            // count.
            totalPages = data.getData().getPage().getTp();
            // Page 1 replaces the list and ends a refresh; later pages append and end a load-more.
            if (page == 1) {
                informationAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                informationAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // An empty later page closes the footer with no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty or missing first page clears the list.
            refreshLayout.finishRefresh();
            informationAdapter.setList(null);
        }
    }

    @Override
    public void onClick(View v) {
        // mLayCollect is the only id handled: a logged-in user triggers loadCollectStatus, whose
        // result showCollectStatus draws; others get a toast and the login screen.
        switch (v.getId()) {
            case R.id.mLayCollect:
                if (App.isLoggedIn()) {
                    presenter.loadCollectStatus(schoolId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }
}
