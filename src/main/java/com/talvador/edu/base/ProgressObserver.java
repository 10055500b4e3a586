package com.talvador.edu.base;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes to one request for a BaseObserver. With showDialog it shows a LoadingDialog from
 * subscription until the request ends; cancelling a cancelable dialog disposes the request. The
 * reply goes to onNext; a request error, or an exception thrown while onNext reads the reply
 * (e.g. a JsonSyntaxException), goes to onError.
 */
public class ProgressObserver<T> implements Observer<T>, DialogListener {

    private Context context;
    private BaseObserver<T> listener;
    private boolean showDialog;
    private boolean cancelable;
    private String message;
    private LoadingDialog loadingDialog;
    private Disposable disposable;

    public ProgressObserver(Context context, BaseObserver<T> listener, boolean showDialog, boolean cancelable, String message) {
        this.context = context;
        this.listener = listener;
        this.showDialog = showDialog;
        this.cancelable = cancelable;
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (showDialog) {
            loadingDialog = new LoadingDialog(context, this, cancelable, message);
        }
    }

    @Override
    public void onNext(T t) {
        try {
            listener.onNext(t);
        } catch (RuntimeException e) {
            listener.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onCancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.obtainMessage(1).sendToTarget();
            loadingDialog = null;
        }
    }
}
