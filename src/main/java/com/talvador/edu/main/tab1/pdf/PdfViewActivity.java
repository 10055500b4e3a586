/*
 * Shows a PDF named by the intent's "url" extra. initData reads the extra, sets the title from the
 * last path segment and shows a loading dialog. obtainFile then runs on an io thread to turn the
 * url into a local File, and the result comes back on the main thread, where the dialog is
 * dismissed and PDFView loads the file from page 0 with vertical swiping and double tap.
 * obtainFile either returns a local path as given, or downloads the remote file with OkHttp into
 * the cache's pdf folder and reuses a non-empty cached copy on later openings.
 */
package com.talvador.edu.main.tab1.pdf;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * PDF 预览：打开 "url" 指向的 PDF 文件。
 * A remote file is downloaded once into the cache (pdf/ folder, named after the url) and then shown
 * page by page; a local path is shown directly. The title is the file name.
 */
public class PdfViewActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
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
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // An empty or absent extra ends here with a toast, before the loading dialog is shown, so
        // the page stays blank.
        final String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            CustomToastUtils.showShortToast("文件地址为空");
            return;
        }
        // A url ending in /docs/a.pdf gives the title a.pdf; a url with no path segment gives a
        // null name and so the fallback title.
        String name = Uri.parse(url).getLastPathSegment();
        mTvTitle.setText(TextUtils.isEmpty(name) ? "文件预览" : name);

        showLoadingDialog(null, true, "正在加载");
        // fromCallable runs obtainFile on an io thread; any IOException it throws reaches the
        // error consumer on the main thread, which closes the dialog and shows a toast.
        Observable.fromCallable(() -> obtainFile(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(file -> {
                    dismissDialog();
                    // Errors while parsing or drawing the file come to onError, after the dialog
                    // is already closed.
                    pdfView.fromFile(file)
                            .defaultPage(0)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .onError(t -> CustomToastUtils.showShortToast("文件打开失败"))
                            .load();
                }, e -> {
                    dismissDialog();
                    CustomToastUtils.showShortToast("文件加载失败");
                });
    }

    /**
     * The local file for url: the path itself when it is a local file, else the cached download.
     */
    private File obtainFile(String url) throws IOException {
        Uri uri = Uri.parse(url);
        // A leading slash or a file: scheme counts as local; the File is returned without checking
        // that it exists, so a missing file shows up through PDFView's onError.
        if (url.startsWith("/") || "file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(getCacheDir(), "pdf");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The cache name is the url's hashCode in hex, so the same url maps to the same file on
        // every opening; for example, a hash of -1 gives ffffffff.pdf.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        // A zero-length file is treated as absent and downloaded again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        // Written to a temporary name first, so a broken download is never taken for the file.
        File part = new File(dir, file.getName() + ".part");
        Request request = new Request.Builder().url(url).build();
        // The outer try-with-resources closes the response and the inner one closes the streams,
        // whether the copy ends normally or by exception.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Any non-2xx status or a missing body becomes an IOException that carries the status
            // code.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // FileOutputStream truncates a .part file left from an earlier attempt, so each
            // download starts from an empty file.
            try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
        }
        // The rename runs only after the copy has finished and the streams are closed, so the
        // final name only ever holds a whole download.
        if (!part.renameTo(file)) {
            throw new IOException("cannot rename " + part);
        }
        return file;
    }
}
