/*
 * Runs a request observable with a progress dialog: the given observer is wrapped in a
 * ProgressObserver, the transformer is applied first, the work subscribes and unsubscribes on the
 * IO scheduler, and results arrive on the main thread.
 */
package com.talvador.edu.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NetworkRequest<T> {
    public void request(Context context, final Observable observable, BaseObserver<T> baseObserver, ObservableTransformer<T, T> transformer, boolean showDialog, boolean cancelable, String title) {
        ProgressObserver<T> observer = new ProgressObserver<>(context, baseObserver, showDialog, cancelable, title);
        observable.compose(transformer).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
}
