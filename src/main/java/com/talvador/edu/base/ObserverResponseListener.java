package com.talvador.edu.base;

/**
 * The older name of BaseObserver, used by the models built on BaseModel.
 */
public interface ObserverResponseListener<T> extends BaseObserver<T> {
}
