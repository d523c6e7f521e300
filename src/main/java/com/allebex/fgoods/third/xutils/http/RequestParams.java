/*
 * Collects the fields and files of a request for HttpHandler, which reads the files map directly;
 * a non-empty file map switches the body to multipart.
 */
package com.allebex.fgoods.third.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The form fields and files of a POST request.
 */
public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    /**
     * The insertion order of files is kept; adding the same name again replaces its file.
     */
    final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void addBodyParameter(String name, String value) {
        // Repeated names are kept and sent twice; a null value is later sent as empty text.
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
