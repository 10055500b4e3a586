/*
 * Full-screen image browser. launch copies settings from ImageBrowseConfig into intent extras and
 * static fields. initWidgets then builds one LookImageFragment per URL, puts them in a ViewPager,
 * and keeps currentPosition and the page indicator in step with the selected page. The close,
 * download and more buttons route through onClick. The download and more actions work on the
 * fragment at currentPosition after a bounds check. The indicator flag and the fragments'
 * placeholder and save flags are static, so every open browser shares the values of the last
 * launch call.
 */
package com.talvador.edu.widget.pictureView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LookImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LookImageActivity.class.getSimpleName();
    public static final String imageIndexExtra = "image_index";
    public static final String imageUrlsExtra = "image_urls";
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    private static final String statePositionKey = "STATE_POSITION";
    private final List<Fragment> fragments = new ArrayList<>();
    private int currentPosition;
    @BindView(R.id.indicator)
    public TextView indicator;
    private static boolean showIndicator = true;

    @BindView(R.id.mLayTitle)
    public LinearLayout mLayTitle;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.tv_contents)
    public TextView tv_contents;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    /**
     * Guards the list lookups in onClick, so an out-of-range currentPosition shows a toast instead
     * of throwing.
     */
    private boolean isValidPosition(int position) {
        return fragments != null && !fragments.isEmpty() && position >= 0 && position < fragments.size();
    }

    /**
     * 启动图片浏览页
     */
    public static void launch(Context context, ImageBrowseConfig config) {
        Intent intent = new Intent(context, LookImageActivity.class);
        intent.putExtra(imageUrlsExtra, ImageBrowseConfig.imageUrls);
        intent.putExtra(imageIndexExtra, ImageBrowseConfig.imageIndex);
        LookImageFragment.placeholderResId = ImageBrowseConfig.placeholderResId;
        LookImageFragment.enableSave = ImageBrowseConfig.enableSave;
        showIndicator = ImageBrowseConfig.showIndicator;
        ImageBrowseHolder.holder = ImageBrowseConfig.holder;
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_down_pic:
                // Fast repeated taps on download are dropped, so permission requests and saves do
                // not pile up.
                if (ClickUtils.isFastClick())
                    return;
                if (isValidPosition(currentPosition)) {
                    LookImageFragment fragment = (LookImageFragment) fragments.get(currentPosition);
                    fragment.requestPermissionAndSave();
                } else {
                    // 显示错误信息
                    CustomToastUtils.showShortToast("图片下载失败，请重试");
                }
                break;
            case R.id.iv_more:
                if (isValidPosition(currentPosition)) {
                    // The fragment is looked up when the posted task runs, so currentPosition at
                    // that moment decides which page opens the popup.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LookImageFragment fragment = (LookImageFragment) fragments.get(currentPosition);
                            fragment.showSavePopup();
                        }
                    });
                } else {
                    CustomToastUtils.showShortToast("操作失败，请重试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_image;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mLayTitle)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initView() {
        
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void initWidgets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Defaults to the first image when no index extra is present. imageUrls must be non-null,
        // because its size is read without a check.
        currentPosition = getIntent().getIntExtra(imageIndexExtra, 0);
        List<String> imageUrls = getIntent().getStringArrayListExtra(imageUrlsExtra);
        fragments.clear();
        // 根据URL列表添加Fragment
        for (int i = 0; i < imageUrls.size(); i++) {
            // After recreation the pager reuses the fragment the manager restored under this tag.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            // FragmentPagerAdapter uses a restored fragment under this tag instead of calling
            // getItem. Reusing that same instance keeps fragments.get(currentPosition) in onClick
            // pointed at the fragment actually on screen.
            fragments.add(restored instanceof LookImageFragment ? restored : new LookImageFragment());
        }
        // URLs are set in a second pass on every fragment, restored ones included, before the
        // adapter creates their views.
        for (int i = 0; i < imageUrls.size(); i++) {
            ((LookImageFragment) fragments.get(i)).setImageUrl(imageUrls.get(i));
        }
        
        viewPager.setAdapter(
                new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int i) {
                        return fragments.get(i);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return "";
                    }
                });

        // Keeping every page alive means each fragment loads its image once and keeps its bitmap
        // while the user pages back and forth.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The page numbers shown are one-based: position 0 of 5 pages is formatted with 1
                // and 5.
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The indicator starts at 1. setCurrentItem on the next line fires onPageSelected when the
        // index is not 0, which corrects it.
        indicator.setText(getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount()));
        viewPager.setCurrentItem(currentPosition);
        // Visibility comes from the static flag written by the last launch call.
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
