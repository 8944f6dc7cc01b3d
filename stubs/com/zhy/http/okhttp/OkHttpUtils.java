// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: the request builders the app uses,
// handed on to OkHttp 3 (Maven Central); answers come back on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** GET with query parameters. */
    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    /** POST of form parameters. */
    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.POST_FORM);
    }

    /** POST of a string body with its media type. */
    public static RequestBuilder postString() {
        return new RequestBuilder(RequestBuilder.POST_STRING);
    }
}
