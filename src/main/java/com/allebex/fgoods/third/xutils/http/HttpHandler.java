/*
 * Sends one form request over HttpURLConnection and relays its progress and outcome to a
 * RequestCallBack on the main thread. send() builds the body as an ordered list of byte arrays and
 * files. It adds up their lengths for fixed-length streaming, writes them in order and returns the
 * reply with its status. run() calls send(), reads the body, and posts onStart, then onSuccess or
 * onFailure, then onFinished. Every callback call goes through one main-looper Handler, so the
 * calls run in the order they were posted.
 */
package com.allebex.fgoods.third.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request: run() sends it on the calling (background) thread and reports to the callback on
 * the main thread. The body is url-encoded, or multipart when the params hold files.
 */
public class HttpHandler<T> implements Runnable {
    private static final String CHARSET = "UTF-8";
    /**
     * Created on the first post and shared by every instance; access to it is guarded by the
     * synchronized post.
     */
    private static Handler main;

    private final HttpRequest request;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;

    public HttpHandler(HttpRequest request, RequestParams params, RequestCallBack<T> callBack) {
        this.request = request;
        this.params = params;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        HttpException error;
        String body = null;
        try {
            ResponseStream stream = send();
            // The body is read before the status check, so a failing reply still gives the
            // server's text for msg.
            body = stream.readString();
            // Only statuses below 300 count as success, e.g. 200 or 204; a 302 or 404 becomes an
            // HttpException with message "HTTP 302" or "HTTP 404".
            if (stream.statusCode < 300) {
                @SuppressWarnings("unchecked")
                final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(info);
                        callBack.onFinished();
                    }
                });
                // Returning here skips the failure post below, so a successful reply never reaches
                // onFailure.
                return;
            }
            error = new HttpException("HTTP " + stream.statusCode);
        } catch (HttpException e) {
            error = e;
        } catch (IOException e) {
            error = new HttpException(e);
        }
        final HttpException failure = error;
        // Text from a reply takes priority even when empty, so a 500 with no error stream gives
        // msg "". Without a reply, the exception's message is used, and String.valueOf turns a
        // null message into "null".
        final String msg = body != null ? body : String.valueOf(error.getMessage());
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(failure, msg);
                callBack.onFinished();
            }
        });
    }

    /**
     * Sends the request and returns its open reply.
     */
    public ResponseStream send() throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(request.method.name());
            // Output is enabled for every request, since each one writes a body, even an empty
            // one.
            connection.setDoOutput(true);
            // Parts are byte[] or File, written in order.
            List<Object> parts = new ArrayList<Object>();
            StringBuilder text = new StringBuilder();
            // Url-encoded example: the fields name="a b" and note=null produce "name=a+b&note="
            // through URLEncoder and value().
            if (params.fileParams.isEmpty()) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
                for (NameValuePair pair : params.getBodyParams()) {
                    text.append(text.length() > 0 ? "&" : "").append(URLEncoder.encode(pair.getName(), CHARSET))
                            .append('=').append(URLEncoder.encode(value(pair), CHARSET));
                }
            } else {
                String boundary = "----FGoods" + System.currentTimeMillis();
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                for (NameValuePair pair : params.getBodyParams()) {
                    text.append(partHead(boundary, pair.getName(), null)).append(value(pair)).append("\r\n");
                }
                // Each file is preceded by a byte part holding all the text so far plus its part
                // header; the text buffer then restarts with the CRLF that closes the file part.
                for (Map.Entry<String, File> file : params.fileParams.entrySet()) {
                    text.append(partHead(boundary, file.getKey(), file.getValue().getName()));
                    parts.add(text.toString().getBytes(CHARSET));
                    parts.add(file.getValue());
                    text.setLength(0);
                    text.append("\r\n");
                }
                // The closing boundary follows the last file, and the text fields are always
                // written before any file.
                text.append("--").append(boundary).append("--\r\n");
            }
            // Adds the remaining text: the whole url-encoded body, or for multipart the final CRLF
            // and the closing boundary.
            parts.add(text.toString().getBytes(CHARSET));
            long total = 0;
            for (Object part : parts) {
                // Example: a 120-byte head, a 1000-byte file and a 40-byte tail give a total of
                // 1160, which must match the bytes written, since the stream has a fixed length.
                total += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
            }
            connection.setFixedLengthStreamingMode((int) total);
            OutputStream out = connection.getOutputStream();
            long current = 0;
            for (Object part : parts) {
                if (part instanceof File) {
                    InputStream in = new FileInputStream((File) part);
                    try {
                        byte[] buffer = new byte[8192];
                        // current grows by each chunk written, so it holds the bytes sent so far.
                        for (int n; (n = in.read(buffer)) != -1; current += n) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    out.write((byte[]) part);
                    current += ((byte[]) part).length;
                }
                // Progress is posted once per part, not per buffer, so a large file is reported
                // only after it is fully written.
                postLoading(total, current);
            }
            out.close();
            // getResponseCode waits for the reply status; the connection stays open for
            // ResponseStream to read and close.
            return new ResponseStream(connection, connection.getResponseCode());
        } catch (IOException e) {
            // After an I/O failure the connection is closed here, since no ResponseStream will
            // take it over.
            if (connection != null) {
                connection.disconnect();
            }
            throw new HttpException(e);
        }
    }

    private static String value(NameValuePair pair) {
        return pair.getValue() == null ? "" : pair.getValue();
    }

    /**
     * Example: boundary B, name pic and fileName a.jpg give a header with name="pic";
     * filename="a.jpg" and an octet-stream Content-Type, ending in a blank line; a null fileName
     * leaves out both the filename and the Content-Type.
     */
    private static String partHead(String boundary, String name, String fileName) {
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n";
    }

    private void postLoading(final long total, final long current) {
        // The synchronous path has no callback, so progress is posted only for asynchronous
        // requests.
        if (callBack != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, current, true);
                }
            });
        }
    }

    private static synchronized void post(Runnable task) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(task);
    }
}
