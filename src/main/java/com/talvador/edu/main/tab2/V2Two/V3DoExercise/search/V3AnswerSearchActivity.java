/*
 * Drives a question search screen with a saved keyword history and paged results. A keyword
 * submitted from the search button or the keyboard action is recorded by addHistory, then
 * startSearch resets to page 1 and asks the presenter. A tapped history tag searches without
 * reordering the history. Results come back through showSearchResult, which fills or appends to
 * the result list and settles the refresh layout; page, totalPages and keyword are shared by
 * requestSearch, the refresh and load-more listeners, and showSearchResult. initView attaches
 * listeners to adapters created in initWidgets, so initWidgets must run first.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.adapter.SearchResultAdapter;
import com.talvador.edu.main.tab3.adapter.SearchHistoryAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.FlowLayoutManager;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3AnswerSearchActivity extends BaseActivity<SearchContract.SearchView, SearchContract.SearchPresenter> implements SearchContract.SearchView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    public TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    public ImageView mIvCleanSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.ll_search_hint)
    public LinearLayout ll_search_hint;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;

    /**
     * Current 1-based result page: load-more raises it before requesting, and showSearchResult
     * lowers it again when that page fails.
     */
    private int page=1;
    /**
     * Page count (Tp) from the last non-empty response; load-more stops once page reaches it.
     */
    private int totalPages=1;
    private int offset=0;
    private SearchResultAdapter answerAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Newest first, trimmed to 20 by addHistory, and persisted as a JSON string array.
     */
    private List<String> historyKeywords=new ArrayList<>();

    /**
     * The last submitted keyword: requestSearch resends it on refresh and load-more, and
     * showEmptyHint and the result adapter use it.
     */
    private String keyword="";//搜索关键词
    /**
     * The hint text view inside the result list's header, looked up in initWidgets.
     */
    private TextView noData;

    @Override
    public SearchContract.SearchPresenter createPresenter() {
        return new SearchPresenterImpl(context);
    }

    @Override
    public SearchContract.SearchView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_search_answer;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showError(int status) {

    }

    /**
     * Exact duplicates are ignored and stay where they are; a new keyword goes to the front. When
     * the list exceeds 20, it is trimmed to the newest 20, which are saved and shown. For example,
     * 21 entries keep entries 0 to 19, both in memory and in storage.
     */
    private void addHistory(String text){
        boolean isExist=false;
        if(historyKeywords.size()>0){
            for(int i=0;i<historyKeywords.size();i++){
                if(TextUtils.equals(text,historyKeywords.get(i))){
                    isExist=true;
                    break;
                }
            }
        }

        if(!isExist){
            historyKeywords.add(0,text);
            // The JSON is built from the list after any trim, so storage and the adapter hold the
            // same entries.
            Gson gson=new Gson();
            String history="";
            if(historyKeywords.size()>20){
                historyKeywords= new ArrayList<>(historyKeywords.subList(0,20));
                history=gson.toJson(historyKeywords);
                historyAdapter.setList(historyKeywords);
            }else{
                history=gson.toJson(historyKeywords);
                historyAdapter.setList(historyKeywords);
            }

            // Saved as a JSON array string, which initWidgets reads back with a List<String>
            // TypeToken.
            AppPreferences.requireInstance().setAnswerHistoryList(history);
            if(historyKeywords.size()>0){
                ll_history.setVisibility(View.VISIBLE);
                rv_history.setVisibility(View.VISIBLE);
            }else{
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edit mode shows the hint panel and shows the clear icon only if the trimmed text is
     * non-empty; for example, three spaces hide it. Leaving edit mode hides the panel and
     * dismisses the soft keyboard through the field's window token.
     */
    private void toggleSearchMode(boolean isEdit) {
        if(isEdit){
            if(mEtSearch.getText().toString().trim().length()>0){
                mIvCleanSearch.setVisibility(View.VISIBLE);
            }else{
                mIvCleanSearch.setVisibility(View.GONE);
            }
            ll_search_hint.setVisibility(View.VISIBLE);
        }else{
            ll_search_hint.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Resends the current keyword for the current page, with the page as a decimal string (page 3
     * becomes "3"); callers set page first.
     */
    private void requestSearch(){
        presenter.search(keyword,page+"");
    }

    /**
     * Shows the header hint naming the keyword. For a non-empty keyword, its first occurrence
     * within the hint is colored red; for "abc", the five-character prefix puts the span at 5 to
     * 8.
     */
    private void showEmptyHint(){
        noData.setVisibility(View.VISIBLE);
        String hint="没有找到“"+keyword+"”相关的题目";

        if(!TextUtils.isEmpty(keyword)){
            SpannableString ssb = new SpannableString(hint);
            int start = hint.indexOf(keyword);
            int end = start + keyword.length();
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noData.setText(ssb);
        }else{
            noData.setText(hint);
        }
    }

    /**
     * Reads the keyword again from the edit field instead of taking the caller's value, so callers
     * must put the keyword into the field first. A blank field shows a toast and sends nothing.
     * Setting page to 1 makes showSearchResult replace the list.
     */
    private void startSearch(){
        keyword=mEtSearch.getText().toString().trim();
        if(!TextUtils.isEmpty(keyword)){
            page=1;
            requestSearch();
        }else{
            CustomToastUtils.showShortToast("请输入题目关键词搜索");
        }
    }

    /**
     * Returns to editing. It clears the stored keyword but not the field text, swaps the label
     * back for the edit field, focuses the field with the cursor at the end, and opens the
     * keyboard. Gaining focus also fires the focus listener, which enters edit mode.
     */
    private void resetSearchBox() {
        keyword="";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }




    /**
     * Dispatches by view id for the back icon, search button, clear icon, search bar and history
     * delete icon.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.mIvTitle){
            finish();
        }else if(view.getId()==R.id.tv_search){
            // Validated here before the UI switches and history is saved; startSearch then reads
            // and checks the field once more.
            keyword = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                CustomToastUtils.showShortToast("请输入题目关键词搜索");
                return;
            }
            // INVISIBLE keeps the field's layout space while the read-only label takes its place.
            mEtSearch.setVisibility(View.INVISIBLE);
            mTvSearchText.setVisibility(View.VISIBLE);
            mTvSearchText.setText(keyword);
            // History is recorded before the request, so a keyword is saved even if its search
            // fails.
            addHistory(keyword);
            toggleSearchMode(false);
            startSearch();

        }else if(view.getId()==R.id.mIvCleanSearch){
            mEtSearch.setText("");
            resetSearchBox();
        }else if(view.getId()==R.id.mLaySearch){
            resetSearchBox();
        }else if(view.getId()==R.id.iv_del){
            // An empty stored string is what initWidgets treats as having no history.
            AppPreferences.requireInstance().setAnswerHistoryList("");
            historyKeywords.clear();
            historyAdapter.setList(null);
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // With a 300 ms total and a 1000 ms interval, the timer gives no ticks and acts as a
        // single call to resetSearchBox about 300 ms after initData.
        new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                resetSearchBox();
            }
        }.start();
    }


    @Override
    public void initWidgets() {
        rv_history.setLayoutManager(new FlowLayoutManager(context, true));
        rv_history.setNestedScrollingEnabled(false);
        historyAdapter=new SearchHistoryAdapter(null);
        rv_history.setAdapter(historyAdapter);

        // A non-empty stored value replaces historyKeywords with the parsed list; an empty one
        // hides both history views.
        String history=AppPreferences.requireInstance().getAnswerHistoryList();
        if(!TextUtils.isEmpty(history)){
            Gson gson=new Gson();
            historyKeywords= gson.fromJson(history,new TypeToken<List<String>>(){}.getType());
            historyAdapter.setList(historyKeywords);
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        }else{
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }


        // Starts in edit mode, so the hint panel with the history shows before any search.
        toggleSearchMode(true);

        // Inflated without a parent and added as the result adapter's header; its tv_hint view
        // holds the no-results text.
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_tab2_v3_answer_search, null);//加载布局
        noData= headView.findViewById(R.id.tv_hint);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        answerAdapter=new SearchResultAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(answerAdapter);

        answerAdapter.addHeaderView(headView);

    }


    @Override
    public void initView() {
        // A tapped history tag searches again without calling addHistory, so the history order
        // stays unchanged.
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> dataList=adapter.getData();
                keyword= dataList.get(position);
                if(view.getId() == R.id.mTvText){
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keyword);
                    // The keyword is copied into the edit field because startSearch reads it from
                    // there.
                    mEtSearch.setText(keyword);
                    toggleSearchMode(false);
                    startSearch();
                }
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters edit mode, and losing focus leaves it, which also hides the
                // keyboard.
                if (hasFocus) {
                    toggleSearchMode(true);
                } else {
                    toggleSearchMode(false);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Mirrors the search button: validate, swap in the label, record history,
                    // leave edit mode, then search.
                    keyword = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keyword);
                        addHistory(keyword);
                        toggleSearchMode(false);
                        startSearch();
                    } else {
                        CustomToastUtils.showShortToast("请输入题目关键词搜索");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 for the current keyword, which replaces the list.
                page=1;
                requestSearch();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // For example, with totalPages 3, load-more on page 3 ends with no more data,
                // while load-more on page 2 requests page 3.
                if(page>=totalPages){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }else{
                    page++;
                    requestSearch();
                }
            }
        });

        answerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V3DoExerciseEntity> dataList=adapter.getData();
                switch (view.getId()){
                    case R.id.ll_layout:
                        // The answer screen opens only when isFastClick returns false, and it
                        // receives the item id, type "2" and the is_search flag.
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(context, V3AnswerActivity.class)
                                    .putExtra("id", dataList.get(position).getId())
                                    .putExtra("type","2")
                                    .putExtra("is_search",true));//从搜索过来的试题
                        }
                        break;
                }
            }
        });
    }


    /**
     * A null response or an empty datalist on page 1 clears the list and shows the empty hint; an
     * empty later page only finishes the load-more, and a null one steps page back and fails it.
     * Page 1 replaces the list and the adapter keyword; later pages append.
     */
    @Override
    public void showSearchResult(BaseListEntity response) {
        if(response!=null){
            // A non-null response is expected to carry non-null data; only its datalist is checked
            // for null or empty.
            List<V3DoExerciseEntity> datalist=response.getData().getDatalist();
            if(datalist!=null&&datalist.size()>0){
                noData.setVisibility(View.GONE);

                // totalPages changes only when a page has items, so an empty page keeps the
                // previous count.
                totalPages=response.getData().getPage().getTp();

                if(page==1){
                    // The adapter's keyword is updated only with a fresh first page; appended
                    // pages keep it.
                    answerAdapter.setKeyword(keyword);
                    answerAdapter.setList(datalist);
                    refreshLayout.finishRefresh();
                }else{
                    answerAdapter.addData(datalist);
                    refreshLayout.finishLoadMore();
                }
            }else if(page==1){
                refreshLayout.finishRefresh();
                answerAdapter.setList(null);
                showEmptyHint();
            }else{
                refreshLayout.finishLoadMore();
            }

        }else if(page>1){
            // Undoes load-more's increment, so the next attempt asks for the same page again: a
            // failed page 2 leaves page at 1, and the next load-more retries 2.
            // finishLoadMore(false) marks the load as failed.
            page--;
            refreshLayout.finishLoadMore(false);
        }else{
            // A failed first page clears the old results and shows the empty hint, just like an
            // empty result.
            refreshLayout.finishRefresh();
            answerAdapter.setList(null);
            showEmptyHint();
        }
    }

}
