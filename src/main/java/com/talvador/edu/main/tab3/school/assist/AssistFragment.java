package com.talvador.edu.main.tab3.school.assist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.b0_2;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.main.tab3.adapter.AssistAdapter;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.h0_2;

import java.util.List;

import s5.f_2;

import v5.e_2;
import v5.g_2;

/**
 * Shows one category's assist items. setQueryParams must be called before initImmersionBar, which
 * sends the first request.
 */
public class AssistFragment extends BaseFragment<AssistContract.View2, AssistContract.Presenter> implements AssistContract.View2 {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private AssistAdapter adapter;
    private ImageView headImage;


    /**
     * page is 1-based. totalPages is replaced from getPage().getTp() on every non-empty response.
     */
    private int page = 1;
    private int totalPages = 1;
    private int selectedIndex = 0;

    private String categoryId = "";
    private String schoolId = "";

    private void requestAssistList() {
        presenter.loadAssistList(categoryId, schoolId, "" + page);
    }

    @Override
    public AssistContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    public void showCategories(BaseListEntity bean) {

    }

    /**
     * A null bean is ignored entirely; the list and refreshLayout are left as they were.
     */
    @Override
    public void showAssistList(AssistEntity bean) {
        if (bean != null) {
            // The head image is shown only when vip_pic is non-empty, with a 5 dp value from
            // ScreenUtils.dpToPx in its transforms.
            if (TextUtils.isEmpty(bean.getVip_pic())) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).a(bean.getVip_pic())
                        .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F)))
                        .x(R.mipmap.icon_default_banner)
                        .x0(R.mipmap.icon_default_banner)
                        .l1(headImage);
            }

            List<AssistEntity.DatalistBean> list = bean.getDatalist();
            // An empty result clears the whole list and shows the empty view, even when it comes
            // from a later page.
            if (list == null || list.size() <= 0) {
                refreshLayout.R();
                adapter.u1(null);
                adapter.g1(emptyView);
            } else {
                totalPages = bean.getPage().getTp();
                // Page 1 replaces the adapter data, and later pages append to it.
                if (page == 1) {
                    adapter.u1(list);
                    refreshLayout.R();
                } else {
                    adapter.w(list);
                    refreshLayout.g();
                }
            }
        }
    }

    @Override
    public AssistContract.Presenter createPresenter() {
        return new AssistPresenter(activity);
    }

    public void setQueryParams(String category_id, String school_id) {
        this.categoryId = category_id;
        this.schoolId = school_id;
    }


    @Override
    public void initView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tab3_assist, null);
        headImage = headView.findViewById(R.id.mIvPic);

        adapter = new AssistAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void initImmersionBar() {
        refreshLayout.L(new MyRefreshHeader(activity));
        refreshLayout.e0(new MyRefreshFooter(activity));
        refreshLayout.a0(new g_2() {
            @Override
            public void m(f_2 refreshlayout) {
                // Pull-to-refresh always restarts from page 1.
                page = 1;
                requestAssistList();
            }
        });
        refreshLayout.V(new e_2() {
            @Override
            public void r(f_2 refreshlayout) {
                // Example: with tp = 3, pages 2 and 3 are requested, and the next pull calls Q()
                // on the layout instead of sending a request.
                if (page >= totalPages) {
                    refreshlayout.Q();
                } else {
                    page++;
                    requestAssistList();
                }
            }
        });

        // Only clicks on mLayout open an item, routed by its type, url and url1 through JumpUtils.
        adapter.e(new w3.e_2() {
            @Override
            public void a(@b0_2 com.chad.library.adapter.base.f_2 adapter, @b0_2 View view, int position) {
                List<AssistEntity.DatalistBean> list = adapter.getData();

                String type = list.get(position).getType();
                String url = list.get(position).getUrl();
                String url1 = list.get(position).getUrl1();

                switch (view.getId()) {
                    case R.id.mLayout:
                        JumpUtils.jumpByType(activity, type, url, url1);
                        break;
                }
            }
        });


        // The first load is sent here, after the listeners are attached, using the ids passed in
        // by the activity.
        requestAssistList();
    }


    @Override
    public <T> h0_2<T, T> getTransformer() {
        return Q1();
    }

    /**
     * In both cases the current list is cleared. Type 1 shows the error view, and any other type
     * shows the empty view.
     */
    @Override
    public void showError(int type) {
        refreshLayout.R();
        adapter.u1(null);
        if (type == 1) {
            adapter.g1(errorView);
        } else {
            adapter.g1(emptyView);
        }
    }

}
