/*
 * Renders an OkHttp RequestBody as text by writing it into an in-memory Okio buffer and reading it
 * back as UTF-8.
 */
package com.talvador.edu.utils;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

public class RequestBodyUtils {
    public static String toString(final RequestBody request) throws IOException {
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }
}
