/*
 * Screen for searching majors by keyword and, when opened with isSelect, picking one major to pass
 * to a next step. A keyword submitted with the keyboard's search action, or tapped in the saved
 * history, goes through doSearch to the presenter, which calls back showMajorList or showError.
 * The result fills a root list of groups, and tapping a root row shows that group's nested majors
 * in the sub list. The fields searchText, selectedKeyword and searchState hold the keyword being
 * edited, the last confirmed keyword and whether a keyboard search was made, and setSearchVisible
 * switches between the history panel with keyboard and the results view. History is kept in
 * AppPreferences as a JSON string array, newest first, capped at 20 entries.
 */
package com.talvador.edu.main.tab3.searchMajor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.SearchMajorEntity;
import com.talvador.edu.main.tab3.adapter.SearchHotAdapter;
import com.talvador.edu.main.tab3.adapter.SearchMajorAdapter;
import com.talvador.edu.main.tab3.adapter.SearchMajorGroupAdapter;
import com.talvador.edu.main.tab3.test.EditPointActivity;
import com.talvador.edu.main.tab3.test.TestFourActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SearchMajorActivity extends BaseActivity<SearchMajorContract.SearchMajorView, SearchMajorContract.SearchMajorPresenter>
        implements SearchMajorContract.SearchMajorView, View.OnClickListener {
    private static String TAG = SearchMajorActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mIvTitle)
    public ImageView mIvTitle;
    @BindView(R.id.mTvCancel)
    public TextView mTvCancel;

    @BindView(R.id.mLaySearch)
    public LinearLayout mLaySearch;
    @BindView(R.id.mTvSearchText)
    public TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    public ImageView mIvCleanSearch;
    @BindView(R.id.mLaySearchNoText)
    public LinearLayout mLaySearchNoText;

    @BindView(R.id.rvSearchHistory)
    public RecyclerView rvSearchHistory;
    @BindView(R.id.mRootRecyclerView)
    public RecyclerView mRootRecyclerView;
    @BindView(R.id.mSubRecyclerView)
    public RecyclerView mSubRecyclerView;


    private SearchHotAdapter historyAdapter;

    private SearchMajorAdapter majorRootAdapter;

    private SearchMajorGroupAdapter majorSubAdapter;

    private String searchText = "";//搜索的关键字
    private String selectedKeyword = "";//上次搜索的关键字

    private String searchState = "0";//0未搜索 1已搜索

    /**
     * Recent keywords, newest at index 0; replaced in initWidgets by the list parsed from
     * preferences when one is stored.
     */
    private List<String> searchHistory = new ArrayList<>();

    /**
     * Read from the isSelect intent extra; it turns the cancel button into a next button and makes
     * the sub list selectable.
     */
    private boolean isSelect = false;
    /**
     * Id of the major picked in the sub list, compared against ListBean.getId; while it is empty
     * the next step is refused with a toast.
     */
    private String selectedMajor = "";

    /**
     * Passed on unchanged to the next screen; label "1" routes to TestFourActivity and any other
     * value to EditPointActivity.
     */
    private String label = "";
    private String category = "";

    /**
     * Set to the running screen in getLayoutId so other code can reach it, and set back to null in
     * onDestroy.
     */
    public static SearchMajorActivity instance;

    @Override
    public int getLayoutId() {
        instance = this;
        return R.layout.activity_tab3_search_major;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and keyboardEnable lets the layout
        // adjust when the soft keyboard opens.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    public void initWidgets() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if (isSelect) {
            mTvCancel.setText("下一步");
        } else {
            mTvCancel.setText("取消");
        }
        // Either extra may be absent and leave the field null; both are read again only when the
        // next-screen intent is built.
        label = getIntent().getStringExtra("label");
        category = getIntent().getStringExtra("category");

        rvSearchHistory.setLayoutManager(new FlowLayoutManager(context, true));
        // Nested scrolling is turned off so the history list does not scroll separately from its
        // parent.
        rvSearchHistory.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHotAdapter(null);
        rvSearchHistory.setAdapter(historyAdapter);

        // History is stored as a JSON array string such as ["math","law"]; an empty value means no
        // history, so searchHistory keeps its empty ArrayList.
        String historyJson = AppPreferences.requireInstance().getHistoryList();
        if (!TextUtils.isEmpty(historyJson)) {
            searchHistory = new Gson().fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setList(searchHistory);
        }

        // Starts in search mode so the history panel is shown; with an empty box the clear icon
        // stays hidden.
        setSearchVisible(true);

        mRootRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        majorRootAdapter = new SearchMajorAdapter(null);
        mRootRecyclerView.setAdapter(majorRootAdapter);

        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        majorSubAdapter = new SearchMajorGroupAdapter(null);
        // The sub adapter is told whether picking a major is allowed, matching the isSelect mode.
        majorSubAdapter.setSelectable(isSelect);
        mSubRecyclerView.setAdapter(majorSubAdapter);
    }

    @Override
    public void initView() {
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped keyword becomes both the current and the last confirmed keyword.
                List list = adapter.getData();
                searchText = (String) list.get(position);
                selectedKeyword = (String) list.get(position);
                // Unlike a keyboard search, a history tap neither re-adds the keyword to history
                // nor sets searchState, so without an earlier keyboard search the cancel button
                // still closes the screen.
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The edit text is made INVISIBLE rather than GONE, so it keeps its space
                        // while the label shows the keyword; its text is also set so a later edit
                        // starts from this keyword.
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(searchText);
                        mEtSearch.setText(searchText);
                        setSearchVisible(false);
                        doSearch();
                        break;
                }
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "onFocusChange--" + hasFocus);
                // Gaining focus shows the history panel; losing it switches to results mode, which
                // also hides the keyboard.
                if (hasFocus) {
                    setSearchVisible(true);
                } else {
                    setSearchVisible(false);
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only while the box has focus: setText calls made from code while it is
                // unfocused, as in a history tap or cancel, do not reopen the history panel.
                // Re-entering search mode also refreshes the clear icon for the new text.
                if (mEtSearch.hasFocus()) {
                    setSearchVisible(true);
                }
            }
        });

        //输入框的搜索事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; an empty or blank entry shows a
                // toast and leaves the current state unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索框中的关键字
                    searchText = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(searchText);
                        selectedKeyword = searchText;
                        // Added before the request is sent, so the keyword is remembered even if
                        // the search fails.
                        addSearchHistory(searchText);
                        setSearchVisible(false);
                        doSearch();

                        // From now on the cancel button restores the last keyword instead of
                        // closing the screen.
                        searchState = "1";
                    } else {
                        CustomToastUtils.showShortToast("搜索贴子或用户");
                    }
                }
                // Returning false lets the system also run its default handling for the action.
                return false;
            }
        });

        majorRootAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchMajorEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Single selection: every row is cleared before the tapped one is marked,
                        // then the whole list is redrawn so both the old and the new highlight
                        // update.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        // The sub list switches to the tapped group's majors; selection flags set
                        // earlier stay on their own ListBean objects.
                        majorSubAdapter.setList(list.get(position).getMajor_list());
                        majorRootAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        majorSubAdapter.setListener(new SearchMajorGroupAdapter.OnMajorSelectListener() {
            @Override
            public void onMajorSelected(String major) {
                // major is compared with each ListBean id in every group of the current sub list,
                // so only the matching entry stays flagged; picking id 12 clears an earlier pick
                // in another group.
                selectedMajor = major;
                List<SearchMajorEntity.MajorListBean> listBeans = majorSubAdapter.getData();
                for (int i = 0; i < listBeans.size(); i++) {
                    List<SearchMajorEntity.MajorListBean.ListBean> tempListBeans = listBeans.get(i).getList();
                    for (int j = 0; j < tempListBeans.size(); j++) {
                        if (tempListBeans.get(j).getId().equals(major)) {
                            tempListBeans.get(j).setSelect(true);
                        } else {
                            tempListBeans.get(j).setSelect(false);
                        }
                    }
                }
                majorSubAdapter.notifyDataSetChanged();
            }
        });
    }

    //向历史记录中添加关键字，并刷新历史记录的列表
    private void addSearchHistory(String keywords) {
        // A keyword already present returns early: it is not moved to the front and nothing is
        // saved.
        if (searchHistory.size() > 0) {
            for (int i = 0; i < searchHistory.size(); i++) {
                if (keywords.equals(searchHistory.get(i))) {
                    return;
                }
            }
        }
        searchHistory.add(0, keywords);
        Gson gson = new Gson();
        String historyJson;
        // Once the list passes 20 entries, it is trimmed to the 20 newest before being saved and
        // shown.
        if (searchHistory.size() > 20) {
            // With 21 entries, subList(20, 21).clear() removes the single oldest keyword from the
            // end of the list in place.
            searchHistory.subList(20, searchHistory.size()).clear();
        }
        historyJson = gson.toJson(searchHistory);
        // The adapter gets the trimmed list, and the same list is then saved as JSON.
        historyAdapter.setList(searchHistory);
        AppPreferences.requireInstance().setHistoryList(historyJson);
    }

    //根据搜索模式还是并且界面模式，控制某些组件的显隐
    private void setSearchVisible(boolean isSearch) {
        if (isSearch) {//搜索模式
            // The clear icon appears only when the box holds non-blank text.
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
            mLaySearchNoText.setVisibility(View.VISIBLE);
        } else {//普通界面模式

            mLaySearchNoText.setVisibility(View.GONE);

            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding by the box's window token closes the keyboard that was opened for it.
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 改为编辑状态，输入搜索关键字
     */
    private void showSearchInput() {
        // An empty searchText marks that editing is in progress; the cancel button uses it to
        // restore selectedKeyword. The box's own text is kept, so the last keyword stays editable.
        searchText = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);//隐藏搜索关键字
        mEtSearch.setVisibility(View.VISIBLE);//显示搜索输入框

        // Requesting focus makes the focus listener switch to search mode and gives the keyboard a
        // target; the cursor goes to the end of the existing text.
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());

        //弹出键盘
        InputMethodManager inputManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 0);
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        // Sends the current searchText; the result arrives later through showMajorList or
        // showError.
        presenter.searchMajor(searchText);
    }


    @Override
    public void showError(int error) {
        // Every error code leads to the same state: both lists empty, the root list hidden and the
        // sub list showing the empty view.
        majorRootAdapter.setList(null);
        mRootRecyclerView.setVisibility(View.GONE);
        majorSubAdapter.setList(null);
        majorSubAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showMajorList(BaseListEntity data) {
        // With three groups returned, the first is marked selected and its majors fill the sub
        // list, just as a tap on that root row would; a null or empty list leads to the same state
        // as showError.
        List<SearchMajorEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            list.get(0).setSelect(true);
            mRootRecyclerView.setVisibility(View.VISIBLE);
            majorRootAdapter.setList(list);
            majorSubAdapter.setList(list.get(0).getMajor_list());
        } else {
            majorRootAdapter.setList(null);
            mRootRecyclerView.setVisibility(View.GONE);
            majorSubAdapter.setList(null);
            majorSubAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public SearchMajorContract.SearchMajorPresenter createPresenter() {
        return new SearchMajorPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        // Binds each request to this screen's lifecycle, so the subscription is disposed when the
        // screen ends.
        return bindToLifecycle();
    }

    @Override
    public SearchMajorContract.SearchMajorView createView() {
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvCancel:
                // In select mode the button means next: a major must be picked, then label,
                // category and major go to a screen chosen by label, and this screen stays open.
                if (isSelect) {
                    if (TextUtils.isEmpty(selectedMajor)) {
                        CustomToastUtils.showShortToast("请先选择专业");
                    } else {
                        if (label.equals("1")) {
                            startActivity(new Intent(context, TestFourActivity.class)
                                    .putExtra("label", label)
                                    .putExtra("category", category)
                                    .putExtra("major", selectedMajor));
                        } else {
                            startActivity(new Intent(context, EditPointActivity.class)
                                    .putExtra("label", label)
                                    .putExtra("category", category)
                                    .putExtra("major", selectedMajor));
                        }
                    }
                } else {
                    // In plain mode the button closes the screen until a keyboard search has been
                    // made; after that it leaves editing, and if editing had cleared searchText,
                    // the last keyword (or nothing) is shown again and searchText is set back to
                    // it.
                    if (TextUtils.equals(searchState, "0")) {
                        finish();
                    } else {
                        if (TextUtils.isEmpty(searchText)) {
                            mEtSearch.setVisibility(View.INVISIBLE);
                            if (TextUtils.isEmpty(selectedKeyword)) {
                                mTvSearchText.setVisibility(View.GONE);
                                mTvSearchText.setText("");
                                mEtSearch.setText("");
                            } else {
                                mTvSearchText.setVisibility(View.VISIBLE);
                                mTvSearchText.setText(selectedKeyword);
                                mEtSearch.setText(selectedKeyword);
                            }
                            searchText = selectedKeyword;
                        }
                        // Switching to results mode hides the history panel and the keyboard.
                        setSearchVisible(false);
                    }
                }
                break;
            case R.id.mLaySearch:
                Log.e(TAG, "重新输入");
                showSearchInput();
                break;
            case R.id.mIvCleanSearch:
                mEtSearch.setText("");
                showSearchInput();
                break;
            case R.id.mIvDeleteHistory:
                // The stored string and the in-memory list are both cleared so they stay in step;
                // an empty stored string reads as no history on the next launch.
                AppPreferences.requireInstance().setHistoryList("");
                searchHistory.clear();
                historyAdapter.setList(null);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
