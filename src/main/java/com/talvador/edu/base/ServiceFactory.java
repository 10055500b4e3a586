package com.talvador.edu.base;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance behind ApiClient: OkHttp transport, replies read as String and
 * handed out as RxJava 2 Observables.
 */
public class ServiceFactory {

    /**
     * apiUrl is the base URL and must end with "/"; each call passes its own relative path.
     */
    public Retrofit buildRetrofit(String apiUrl) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        return new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
