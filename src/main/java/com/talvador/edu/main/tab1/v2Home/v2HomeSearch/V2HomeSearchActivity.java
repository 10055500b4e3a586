/*
 * Drives the search entry screen, which shows saved search history and server-supplied hot
 * keywords as tag lists, an optional banner image, and a search box whose hint comes from the
 * server. initWidgets builds both lists and loads history from preferences as a JSON string array.
 * initView wires the tap, editor-action and text listeners, and initData asks the presenter for
 * hot keywords and raises the keyboard after a short delay. Every search goes through startSearch,
 * which records the keyword through the presenter and opens HomeSearchActivity. Most search paths
 * first call addKeywordToHistory, which keeps the in-memory list, the adapter and the stored JSON
 * in step.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.V2HomeSearchEntity;
import com.talvador.edu.main.tab1.search.HomeSearchActivity;
import com.talvador.edu.main.tab3.adapter.SearchHistoryAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V2HomeSearchActivity extends BaseActivity<V2HomeSearchContract.V2HomeSearchView, V2HomeSearchContract.V2HomeSearchPresenter>
        implements V2HomeSearchContract.V2HomeSearchView, View.OnClickListener {


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mLaySearch)
    public LinearLayout mLaySearch;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    public ImageView mIvCleanSearch;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    @BindView(R.id.rv_hot)
    public RecyclerView rv_hot;
    @BindView(R.id.iv_adv)
    public ImageView iv_adv;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;

    /**
     * Both lists use the same tag adapter type; history is backed by historyKeywords, hot by
     * strings pulled from the server response.
     */
    private SearchHistoryAdapter historyAdapter, hotAdapter;
    /**
     * Newest-first history; replaced by the parsed stored list in initWidgets and persisted on
     * each change.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * Last keyword picked or typed; reset to empty whenever showSoftKeyboard runs.
     */
    private String keyword = "";

    /**
     * Banner jump fields taken from the search picture block; type, url and url1 are consumed
     * together by the iv_adv click through JumpUtils.jumpByType.
     */
    private String type = "";
    private String url = "";
    private String url1 = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_home_search;
    }

    @Override
    public V2HomeSearchContract.V2HomeSearchView createView() {
        return this;
    }

    @Override
    public V2HomeSearchContract.V2HomeSearchPresenter createPresenter() {
        return new V2HomeSearchPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        presenter.loadHotSearch();
        // Used only as a 300 ms delay: onTick is empty and onFinish focuses the box and raises the
        // keyboard.
        new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showSoftKeyboard();
            }
        }.start();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initView() {
        // historyAdapter and hotAdapter are created in initWidgets, so that must have run before
        // this method or these calls hit null.
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The keyword is read from the tapped position before the view id is checked, so
                // any child click updates keyword even when it does not start a search.
                List<String> mData = (List<String>) adapter.getData();
                keyword = mData.get(position);
                switch (view.getId()) {
                    case R.id.mTvText:
                        mEtSearch.setText(keyword);
                        mEtSearch.setSelection(mEtSearch.getText().toString().length());
                        // A history tap does not call addKeywordToHistory; the word is already
                        // listed, and that method would return early without moving it to the
                        // front anyway.
                        startSearch(keyword);
                        break;

                    default:
                        break;
                }
            }
        });
        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> mData = (List<String>) adapter.getData();
                keyword = mData.get(position);
                switch (view.getId()) {
                    case R.id.mTvText:
                        mEtSearch.setText(keyword);
                        mEtSearch.setSelection(mEtSearch.getText().toString().length());
                        // A hot keyword is added to history before searching; if it is already
                        // there, history stays unchanged.
                        addKeywordToHistory(keyword);
                        startSearch(keyword);
                        break;

                    default:
                        break;
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and false is returned in every
                // case, so the editor's default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEtSearch.getText().toString().trim();

                    if (!TextUtils.isEmpty(keyword)) {
                        mEtSearch.setSelection(mEtSearch.getText().toString().length());
                        addKeywordToHistory(keyword);
                        startSearch(keyword);
                    } else {
                        // With an empty box the hint, which onHotSearchLoaded fills with the
                        // server's category text, becomes the keyword and is written into the box
                        // before searching.
                        keyword = mEtSearch.getHint().toString().trim();
                        mEtSearch.setText(keyword);
                        mEtSearch.setSelection(mEtSearch.getText().toString().length());
                        addKeywordToHistory(keyword);
                        startSearch(keyword);
                    }
                }
                return false;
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

                // The clear icon is visible only while the box holds text, including text set by
                // code such as a history or hot tap.
                if (s.length() > 0) {
                    mIvCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanSearch.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void initWidgets() {
        rv_history.setLayoutManager(new FlowLayoutManager(context, true));
        rv_history.setNestedScrollingEnabled(false);
        // Created with no data; setList fills it below when stored history exists.
        historyAdapter = new SearchHistoryAdapter(null);
        rv_history.setAdapter(historyAdapter);
        // History is stored as one JSON array string; an empty string means no history, which is
        // what the delete action writes.
        String keywords = AppPreferences.requireInstance().getHomeHistoryList();
        if (!TextUtils.isEmpty(keywords)) {
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
            // The parsed list replaces the initial empty one, so later adds and the cap in
            // addKeywordToHistory work on this list.
            historyKeywords = new Gson().fromJson(keywords, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setList(historyKeywords);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
        rv_hot.setLayoutManager(new FlowLayoutManager(context, true));
        rv_hot.setNestedScrollingEnabled(false);
        hotAdapter = new SearchHistoryAdapter(null);
        rv_hot.setAdapter(hotAdapter);
    }

    /**
     * Puts a new keyword at the head of the history, saves it and refreshes the list. An exact,
     * case-sensitive match makes it return at once, so a repeated search neither duplicates nor
     * moves the word: with [math, art], searching art leaves [math, art], while searching code
     * gives [code, math, art].
     */
    private void addKeywordToHistory(String keywords) {
        if (historyKeywords.size() > 0) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                if (TextUtils.equals(keywords, historyKeywords.get(i))) {
                    return;
                }
            }
        }
        historyKeywords.add(0, keywords);
        Gson gson = new Gson();
        String keywordsString;
        // Above 20 entries only the first 20, the newest, are kept, saved and shown.
        if (historyKeywords.size() > 20) {
            // subList is only a view of the old list, so it is copied into a new ArrayList; with
            // 21 entries the oldest, at index 20, is dropped.
            historyKeywords = new ArrayList<>(historyKeywords.subList(0, 20));
        }
        keywordsString = gson.toJson(historyKeywords);
        historyAdapter.setList(historyKeywords);
        AppPreferences.requireInstance().setHomeHistoryList(keywordsString);
        // After an add the list holds at least one entry, so this reaches the visible branch
        // whenever the method gets this far.
        if (historyKeywords.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
    }

    /**
     * Records the keyword with the server, then opens the results screen with the word under the
     * keywords extra.
     */
    private void startSearch(String keywords) {
        presenter.recordSearch(keywords);
        // 跳搜索关键词页
        startActivity(new Intent(context, HomeSearchActivity.class)
                .putExtra("keywords", keywords));
    }

    private void showSoftKeyboard() {
        // 清空上次保留的关键词
        keyword = "";
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        // Focus is enabled for both touch and non-touch modes before it is requested, and the
        // cursor moves to the end of any existing text.
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        // showSoftInput with flags 0 asks for the keyboard for the now-focused field.
        InputMethodManager inputMethodManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtSearch, 0);
    }

    @Override
    public void showError(int type) {

    }

    @Override
    public void onSearchRecorded() {

    }

    @Override
    public void onHotSearchLoaded(V2HomeSearchEntity data) {
        // A null payload leaves the screen unchanged; an empty hot list leaves the hot adapter
        // untouched while the banner and hint are still updated.
        if (data != null) {
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                List<String> mList = new ArrayList<>();
                for (int i = 0; i < data.getDatalist().size(); i++) {
                    mList.add(data.getDatalist().get(i).getContents());
                }
                hotAdapter.setNewData(mList);
            }
            // An empty picture URL hides the banner; otherwise its jump fields are stored for the
            // click handler before the image is sized and loaded.
            if (TextUtils.isEmpty(data.getSearch_pic().getPic_url())) {
                iv_adv.setVisibility(View.GONE);
            } else {
                iv_adv.setVisibility(View.VISIBLE);
                type = data.getSearch_pic().getType();
                url = data.getSearch_pic().getUrl();
                url1 = data.getSearch_pic().getUrl1();
                ViewGroup.LayoutParams layoutParams = iv_adv.getLayoutParams();
                // The banner spans the screen minus 20 dp and keeps a 710:320 ratio with integer
                // division: a 1080 px screen at density 3 gives width 1020 and height 1020*320/710
                // = 459.
                layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20.0f);
                layoutParams.height = layoutParams.width * 320 / 710;
                iv_adv.setLayoutParams(layoutParams);
                // Center-cropped with 10 dp rounded corners; the default list icon shows while
                // loading and on failure.
                ImageLoader.with(context)
                        .load(data.getSearch_pic().getPic_url())
                        .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(10.0f)))
                        .placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list)
                        .into(iv_adv);
            }
            // The hint set here is what an empty search falls back to.
            mEtSearch.setHint(data.getCategory_data());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_adv:
                JumpUtils.jumpByType(context, type, url, url1);
                break;
            case R.id.iv_del:
                // Writes the empty string that initWidgets reads as no history, then empties
                // memory and the adapter and hides the section.
                AppPreferences.requireInstance().setHomeHistoryList("");
                historyKeywords.clear();
                historyAdapter.setNewData(null);
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                break;
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mIvCleanSearch:
                // Emptying the text also hides the clear icon through the text watcher, then the
                // box is refocused and the keyboard reopened.
                mEtSearch.setText("");
                showSoftKeyboard();
                break;
            case R.id.tv_search:
                // Same flow as the keyboard search action: typed text first, else the hint, with
                // the chosen word added to history before searching.
                keyword = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    addKeywordToHistory(keyword);
                    startSearch(keyword);
                } else {
                    keyword = mEtSearch.getHint().toString().trim();
                    mEtSearch.setText(keyword);
                    addKeywordToHistory(keyword);
                    startSearch(keyword);
                }
                break;
            default:
                break;
        }
    }
}
