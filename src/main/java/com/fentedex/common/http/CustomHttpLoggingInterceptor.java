/*
 * Logs each call around chain.proceed. The level is read once; the request line is logged, then
 * the headers and text body at HEADERS or BODY. The call is timed while it proceeds, and the
 * response is logged the same way before it is returned unchanged. Request bodies are copied into
 * a separate Buffer and response bodies are peeked, so the caller still gets the whole body.
 */
package com.fentedex.common.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs HTTP traffic to logcat under the tag "OkHttp". NONE logs nothing, BASIC the request and
 * response lines, HEADERS adds the headers and BODY adds text bodies (up to 1 MB of a response is
 * peeked, so the caller still reads the whole body).
 */
public class CustomHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    /**
     * Caps the response bytes peeked for logging at 1,048,576; a longer body is logged cut at that
     * length.
     */
    private static final long MAX_BODY = 1024L * 1024L;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * volatile, so a setLevel from one thread is seen by calls already running on other threads.
     */
    private volatile Level level = Level.NONE;

    public CustomHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied to a local so one call logs with a single level even if setLevel runs meanwhile.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        // An unknown length is reported by contentLength() as -1 and shows as "(-1-byte body)".
        Log.d(TAG, "--> " + request.method() + " " + request.url()
                + (requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null && isText(requestBody.contentType())) {
                // The body is written into a fresh buffer just for logging; the chain writes the
                // request body again when it sends it.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Log.d(TAG, buffer.readString(charsetOf(requestBody.contentType())));
            }
            Log.d(TAG, "--> END " + request.method());
        }

        // Timing starts after the request is logged, so tookMs leaves out that logging.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged and rethrown, so the caller still receives the same exception.
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody body = response.body();
            if (logBody && body != null && isText(body.contentType())) {
                Log.d(TAG, response.peekBody(MAX_BODY).string());
            }
            Log.d(TAG, "<-- END HTTP");
        }
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * Text, JSON, XML and form bodies are logged; a body without a type is taken as text.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        // Lowercased so "JSON" matches too; application/vnd.api+json passes through "json".
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        return type != null ? type.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
    }
}
