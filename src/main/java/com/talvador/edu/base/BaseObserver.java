package com.talvador.edu.base;

/**
 * Receives the outcome of one request: the reply, or the error that ended it. ProgressObserver
 * calls it on the main thread.
 */
public interface BaseObserver<T> {

    void onNext(T t);

    void onError(Throwable e);
}
