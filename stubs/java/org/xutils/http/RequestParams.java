// Stand-in for xUtils3 (org.xutils): the address, headers and parameters of one request.
package org.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One name/value pair; value is a String or a File. */
    public static final class Param {
        public final String name;
        public final Object value;

        Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }

    private final String uri;
    private final List<Param> headers = new ArrayList<>();
    private final List<Param> queryParams = new ArrayList<>();
    private final List<Param> bodyParams = new ArrayList<>();
    private boolean multipart;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.add(new Param(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Param(name, file));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    /** True when set so, or when a File body parameter was added. */
    public boolean isMultipart() {
        for (Param p : bodyParams) {
            if (p.value instanceof File) {
                return true;
            }
        }
        return multipart;
    }

    public List<Param> getHeaders() {
        return headers;
    }

    public List<Param> getQueryStringParams() {
        return queryParams;
    }

    public List<Param> getBodyParams() {
        return bodyParams;
    }

    @Override
    public String toString() {
        return uri + " query" + queryParams + " body" + bodyParams;
    }
}
