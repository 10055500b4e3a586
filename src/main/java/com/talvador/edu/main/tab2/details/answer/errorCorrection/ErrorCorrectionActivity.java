/*
 * Lets the user report a problem with a question. On start it reads the "id" intent extra and asks
 * the presenter for the report categories, which fill a two-column staggered grid. Tapping a
 * category toggles its selected flag. Submit joins the selected names and sends them, with the
 * trimmed free text and the stored id, through the presenter. The presenter calls back
 * showErrorTypes with the loaded list, and showSubmitSuccess after a successful submit, which
 * toasts a thanks and closes the screen. The adapter is created in initWidgets and must exist
 * before initView attaches its click listener to it.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.ErrorCorrectionEntity;
import com.talvador.edu.main.tab2.adapter.ErrorCorrectionAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionContract.View2, ErrorCorrectionContract.Presenter>
        implements ErrorCorrectionContract.View2, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    @BindView(R.id.mTvTextNum)
    public TextView mTvTextNum;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private ErrorCorrectionAdapter adapter;
    /**
     * Starts empty so the field is non-null, until initData replaces it with the intent extra,
     * which is null if the extra is missing.
     */
    private String paperDetailId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_error_correction;
    }

    @Override
    public ErrorCorrectionContract.View2 createView() {
        return this;
    }

    @Override
    public ErrorCorrectionContract.Presenter createPresenter() {
        return new ErrorCorrectionPresenter(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showSubmitSuccess() {
        CustomToastUtils.showLongToast("感谢您的反馈");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            // Each selected name is appended with a comma after it, so picking "A" and then "B"
            // gives "A,B,". An empty string therefore means nothing was selected.
            String category = "";
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    category += (adapter.getData().get(i).getCategory_name() + ",");
                }
            }

            if (TextUtils.isEmpty(category)) {
                CustomToastUtils.showShortToast("请选择报错类型");
                return;
            }

            // The text is trimmed and may be empty; only a category is required before submitting.
            String contents = mEtContents.getText().toString().trim();
            presenter.submitErrorCorrection(paperDetailId, category, contents);
        }
    }

    @Override
    public void showErrorTypes(BaseListEntity data) {
        List<ErrorCorrectionEntity> list = data.getData().getDatalist();
        // A null or empty list clears the grid by passing null to setList, rather than leaving the
        // old entries in place.
        if (list != null && list.size() > 0) {
            adapter.setList(list);
        } else {
            adapter.setList(null);
        }
    }

    @Override
    public void initData() {
        paperDetailId = getIntent().getStringExtra("id");
        presenter.loadErrorCorrectionTypes();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("试题报错");
    }

    @Override
    public void initView() {
        mEtContents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of the 200 characters are left
                if (s.toString().length() > 0) {
                    mTvTextNum.setVisibility(View.VISIBLE);
                    // The count uses the untrimmed length; for example, 37 typed characters show
                    // 163.
                    mTvTextNum.setText(String.valueOf(200 - s.length()));
                } else {
                    mTvTextNum.setVisibility(View.INVISIBLE);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ErrorCorrectionEntity> list = (List<ErrorCorrectionEntity>) adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // A tap is ignored when ClickUtils.isFastClick() reports a fast click.
                    if (!ClickUtils.isFastClick()) {
                        if (list.get(position).isSelect()) {
                            list.get(position).setSelect(false);
                        } else {
                            list.get(position).setSelect(true);
                        }
                        // The list edited above came from adapter.getData(), so it is the data
                        // this adapter holds; a full refresh redraws the changed item.
                        getAdapter(ErrorCorrectionActivity.this).notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Two vertical columns; nested scrolling is switched off, so the grid does not take part
        // in a parent's nested scroll.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; showErrorTypes fills it once the categories arrive.
        adapter = new ErrorCorrectionAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int type) {
    }

    /**
     * Lets the anonymous click listener reach the field, because inside that listener the name
     * adapter refers to the callback parameter.
     */
    public static ErrorCorrectionAdapter getAdapter(ErrorCorrectionActivity activity) {
        return activity.adapter;
    }
}
