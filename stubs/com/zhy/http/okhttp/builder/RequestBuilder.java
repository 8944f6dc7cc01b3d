// Stand-in for okhttputils (com.zhy.http.okhttp): one builder for get(), post() and postString(),
// with the calls the app makes (url, addHeader, addParams, content, mediaType, build).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public static final int GET = 0;
    public static final int POST_FORM = 1;
    public static final int POST_STRING = 2;

    private final int mKind;
    private String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mContent = "";
    private MediaType mMediaType = MediaType.parse("text/plain; charset=utf-8");

    public RequestBuilder(int kind) {
        mKind = kind;
    }

    public RequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public RequestBuilder addParams(String name, String value) {
        mParams.put(name, value);
        return this;
    }

    public RequestBuilder content(String content) {
        mContent = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (mKind == GET) {
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build()).get();
        } else if (mKind == POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            builder.url(mUrl).post(form.build());
        } else {
            // A null content is sent here as an empty body, and a null media type gives a body
            // with no content type. okhttputils instead throws IllegalArgumentException when a
            // string post has a null content or media type.
            builder.url(mUrl).post(RequestBody.create(mMediaType, mContent == null ? "" : mContent));
        }
        return new RequestCall(builder.build());
    }
}
