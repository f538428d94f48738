/*
 * Performs one blocking HTTP exchange over HttpURLConnection. The caller's headers are set, the
 * body is always written as UTF-8 JSON, and the whole reply body is read into memory and decoded
 * as UTF-8. The connection is opened and closed within the one call, so no state is shared between
 * calls.
 */
package com.quaralia.search.inteligentsearch.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpAsUtil {
    /**
     * Sends body to url with the given method and headers and returns the reply. Every caller
     * passes type 2, the reply body as UTF-8 text. An I/O failure is thrown as an
     * UncheckedIOException.
     */
    public static Object doHttp(String url, Map<String, String> headers, String body, String method, int type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection accepts only upper-case method names, so callers may pass "post"
            // and it becomes "POST".
            connection.setRequestMethod(method.toUpperCase());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // This is set after the caller's headers, so it replaces any Content-Type they passed.
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws an IOException for a reply status of 400 or above, so an error
            // status reaches the caller as an UncheckedIOException rather than as reply text.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, read);
                }
            }
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
