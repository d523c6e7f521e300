/*
 * Holds a connection whose status is already known and reads its whole body once as UTF-8 text,
 * closing the connection afterward whether the read succeeds or fails.
 */
package com.allebex.fgoods.third.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The open reply of a request; readString reads the whole body and closes the connection.
 */
public class ResponseStream {
    private final HttpURLConnection connection;
    final int statusCode;

    ResponseStream(HttpURLConnection connection, int statusCode) {
        this.connection = connection;
        this.statusCode = statusCode;
    }

    public String readString() throws IOException {
        // Statuses of 400 and above read the error stream, which can be null when the server sent
        // no body; that case returns "".
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        try {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Disconnects even after a failed read, so the connection ends with this single read.
            connection.disconnect();
        }
    }
}
