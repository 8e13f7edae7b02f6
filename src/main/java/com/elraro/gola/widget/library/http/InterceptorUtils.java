/*
 * Static factories, each returning an independent piece of OkHttp setup: a header interceptor, a
 * query-parameter interceptor, a logging interceptor, a response cache-header rewriter and an
 * in-memory cookie jar installed on a builder. Only the cookie jar keeps state, in a map inside
 * the jar instance.
 */
package com.elraro.gola.widget.library.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp interceptors for RetrofitWrapper.
 */
public class InterceptorUtils {

    public static Interceptor getRequestHeader() {
        // header replaces any Accept value the request already has rather than adding a second
        // one.
        return chain -> chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }

    // Adds the app's common parameters (platform, channel, deviceId, version) to every request's query
    public static Interceptor commonParamsInterceptor() {
        return chain -> {
            LibraryListenerProvider.OnParamsListener listener = LibraryListenerProvider.getInstance().getOnParamsListener();
            // With no params listener registered, requests pass through unchanged; the listener is
            // looked up on every request, so one registered later still applies.
            if (listener == null) return chain.proceed(chain.request());
            HttpUrl.Builder url = chain.request().url().newBuilder();
            for (Map.Entry<String, String> entry : listener.getCommentParams().entrySet()) {
                // addQueryParameter appends, so a key already present in the URL ends up there
                // twice.
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return chain.proceed(chain.request().newBuilder().url(url.build()).build());
        };
    }

    // Logs whole requests and responses when asked to, nothing otherwise
    public static Interceptor getHttpLoggingInterceptor(boolean log) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(log ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    // Lets responses be reused from the cache for a minute
    public static Interceptor getCacheInterceptor() {
        // Only the response's Cache-Control header is rewritten, overriding whatever the server
        // sent; the request itself goes out unchanged.
        return chain -> chain.proceed(chain.request()).newBuilder().header("Cache-Control", "public, max-age=60").build();
    }

    // Keeps the cookies each host sets, in memory, and sends them back to it
    public static void addCookie(OkHttpClient.Builder builder) {
        builder.cookieJar(new CookieJar() {
            private final Map<String, List<Cookie>> store = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Stored cookies are kept unless a new one has the same name, domain and path, and
                // then all new cookies are appended. Example: with a=1 and b=2 stored, a response
                // setting b=3 leaves a=1 and b=3.
                List<Cookie> merged = new ArrayList<>();
                List<Cookie> stored = store.get(url.host());
                if (stored != null) {
                    for (Cookie old : stored) {
                        boolean replaced = false;
                        for (Cookie c : cookies) {
                            if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) merged.add(old);
                    }
                }
                merged.addAll(cookies);
                // Cookies are keyed by the exact request host, and expiry is not checked here, so
                // a stored cookie keeps being sent until a matching one replaces it.
                store.put(url.host(), merged);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = store.get(url.host());
                // Unknown hosts get an empty list rather than null.
                return cookies != null ? cookies : new ArrayList<>();
            }
        });
    }
}
