/*
 * Builds Retrofit implementations of service interfaces such as ApiService. Each one points at a
 * base URL that a system property can override, parses replies with a FastJson converter, wraps
 * calls as RxJava2 observables, and shares one OkHttpClient with one-minute timeouts and basic
 * logging.
 */
package com.velriria.dly.net;

import com.alvinex.core.net.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiUtil {

    /**
     * The property is read once, when the class is initialised. Retrofit rejects a base URL whose
     * path does not end in a slash.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://api.example/index.php/api/");
    /**
     * With the default, this strips the API path and leaves the host root with its trailing slash.
     * If the property lacks that segment, the value equals BASE_URL.
     */
    public static final String IMAGE_URL = BASE_URL.replace("index.php/api/", "");

    /**
     * A new Retrofit instance is built on every call, so callers should keep and reuse the
     * returned service.
     */
    public static <T> T getApiService(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(clazz);
    }


    // Request bodies carry passwords, so only request/response lines are logged
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES).addInterceptor(
                    new HttpLoggingInterceptor().setLevel(
                            HttpLoggingInterceptor.Level.BASIC))
            .build();

}
