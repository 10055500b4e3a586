package com.talvador.edu.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The older name of NetworkRequest: models built on it call subscribe, which is request.
 */
public class BaseModel<T> extends NetworkRequest<T> {

    public void subscribe(Context context, final Observable observable, ObserverResponseListener<T> listener, ObservableTransformer<T, T> transformer, boolean showDialog, boolean cancelable, String message) {
        request(context, observable, listener, transformer, showDialog, cancelable, message);
    }
}
