/*
 * Builds a Retrofit instance for a given base URL on an OkHttp client whose interceptor chain
 * depends on the constructor used. Each constructor adds interceptors to the builder, builds the
 * client and hands it to initBuilder. initBuilder sets up Retrofit with a plain Gson converter and
 * an RxJava2 call adapter, and create then returns service proxies from that Retrofit. getInstance
 * returns a new wrapper on every call.
 */
package com.elraro.gola.widget.library.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 封装类 根据不通的连接地址构造
 */

public class RetrofitWrapper {

    /**
     * Set by initBuilder during construction; create needs it to be non-null.
     */
    public Retrofit mRetrofit;
    /**
     * Each wrapper has its own builder, which the constructors fill before building the client.
     */
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * A separate factory whose Gson reads Date values as epoch milliseconds, so 1000 becomes one
     * second after the epoch. initBuilder does not use this converter.
     */
    public static GsonConverterFactory buildGsonConverterFactory() {
        GsonBuilder abuilder = new GsonBuilder();
        abuilder.setLenient();
        abuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return json == null ? null : new Date(json.getAsLong());
            }
        });
        return GsonConverterFactory.create(abuilder.create());
    }

    /**
     * The lock only wraps construction, and each call still yields a distinct wrapper with its own
     * client.
     */
    public static RetrofitWrapper getInstance(String baseUrl) {
        synchronized (RetrofitWrapper.class) {
            return new RetrofitWrapper(baseUrl);
        }
    }

    public static RetrofitWrapper getInstance(String baseUrl, String addToken) {
        synchronized (RetrofitWrapper.class) {
            return new RetrofitWrapper(baseUrl, addToken);
        }
    }

    public static RetrofitWrapper getInstance(String baseUrl, ArrayList<Interceptor> interceptors) {
        synchronized (RetrofitWrapper.class) {
            return new RetrofitWrapper(baseUrl, interceptors);
        }
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so logging sees the
     * request after the header and common-params interceptors have changed it.
     */
    public RetrofitWrapper(String baseUrl) {
        builder.addInterceptor(InterceptorUtils.getRequestHeader());
        builder.addInterceptor(InterceptorUtils.commonParamsInterceptor());
        builder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        initBuilder(baseUrl,builder.build());
    }

    public RetrofitWrapper(String baseUrl, String addToken) {
        // Only the exact string "1" adds common params, ahead of the header interceptor; null or
        // any other value skips them.
        if ("1".equals(addToken)) {
            builder.addInterceptor(InterceptorUtils.commonParamsInterceptor());
        }
        builder.addInterceptor(InterceptorUtils.getRequestHeader());
        builder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        initBuilder(baseUrl,builder.build());
    }

    public RetrofitWrapper(String baseUrl, ArrayList<Interceptor> interceptors) {
        // Logging and cache interceptors go first, then the caller's interceptors in list order. A
        // null or empty list adds nothing.
        builder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        builder.addInterceptor(InterceptorUtils.getCacheInterceptor());
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Cookie handling is set on the builder before the client is built from it.
        InterceptorUtils.addCookie(builder);
        OkHttpClient client = builder.build();
        initBuilder(baseUrl,client);
    }

    private void initBuilder(String baseUrl,OkHttpClient client) {
        initSSL();
        initTimeOut();
        builder.retryOnConnectionFailure(true);
        // Retrofit throws IllegalArgumentException if a base URL with path segments does not end
        // in "/". This converter is a default Gson, without leniency or Date handling.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * A null KeyStore makes the factory use the platform's default trusted certificates. The first
     * trust manager is cast to X509TrustManager because OkHttp's sslSocketFactory needs one. Any
     * failure is only printed.
     */
    private void initSSL() {
        try {
            // 使用系统默认的证书校验
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read timeout is 20 seconds and connect timeout is 10 seconds.
     */
    private void initTimeOut() {
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(20 * 1000, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
    }

    /**
     * Returns a Retrofit proxy whose methods send requests through the client passed to
     * initBuilder.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
