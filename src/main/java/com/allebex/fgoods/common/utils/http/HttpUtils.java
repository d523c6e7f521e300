/*
 * Sends a blocking URL-encoded form POST with 15-second connect and read timeouts. It returns the
 * response body as UTF-8 text whether the status is a success or an error. Every IOException,
 * including refused connections and read failures, is reported as the same NetworkException with
 * the connect-timeout code and message.
 */
package com.allebex.fgoods.common.utils.http;

import com.allebex.fgoods.common.exception.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Synchronous form POST; call it off the main thread.
 */
public final class HttpUtils {
    private static final int TIMEOUT_MS = 15000;

    private HttpUtils() {
    }

    /** Posts params as UTF-8 form fields to url and returns the response body. */
    public static String request(String url, Map<String, String> params) throws NetworkException {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Fields are joined with '&' only between pairs. Null params or an empty map
                    // send an empty body.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value is sent as an empty field, so {a=null} becomes "a=".
                    body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Statuses of 400 and above read the error stream, so error pages come back as the
            // body instead of throwing. getErrorStream may return null, which gives an empty
            // string.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while (in != null && (n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            if (in != null) {
                in.close();
            }
            return buf.toString("UTF-8");
        } catch (IOException e) {
            throw new NetworkException(NetworkException.CONNECT_TIMEOUT_CODE, NetworkException.CONNECT_TIMEOUT_MESSAGE);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
