/*
 * Holds mutable connection settings: connect and read timeouts, plus a nested Header object with
 * content type, charset, cookie and session-id values. Every field starts with a default and
 * changes only through its setter. getHeader returns the held Header instance itself, so edits
 * made through it change this config. Each print method writes part of its values to LogUtil
 * between start and end marker lines.
 */
package com.tools.net.http;

import unnamed.LogUtil;

public class HttpConfig {
    private static final String TAG = HttpConfig.class.getSimpleName();

    /**
     * Both timeouts default to 20_000, and the setters store any int unchecked, including zero or
     * negative values.
     */
    protected int connectTimeout = 20_000;
    protected int readTimeout = 20_000;

    /**
     * Created eagerly, so getHeader returns a non-null Header unless setHeader is given null.
     */
    protected Header header = new Header();

    public static class Header {
        private static final String TAG = Header.class.getSimpleName();

        /**
         * Defaults to the JSON media type constant from HttpContentType.
         */
        protected String contentType = HttpContentType.Application_JSON;
        protected String charset = "UTF-8";
        protected String cookie = null;
        protected boolean useSessionId = false;
        protected String sessionId = null;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getCharset() {
            return charset;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public boolean isUseSessionId() {
            return useSessionId;
        }

        public void setUseSessionId(boolean useSessionId) {
            this.useSessionId = useSessionId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * Logs only charset and content type; the cookie and session-id values are not written.
         */
        public void print() {
            LogUtil.info(TAG, "--- HttpConfig.Header() start ---");
            LogUtil.info(TAG, "getCharset():" + getCharset());
            LogUtil.info(TAG, "getContentType():" + getContentType());
            LogUtil.info(TAG, "--- HttpConfig.Header() end ---");
        }
    }


    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Logs the timeouts only; the Header is logged through its own print method.
     */
    public void print() {
        LogUtil.info(TAG, "--- HttpConfig() start ---");
        LogUtil.info(TAG, "getConnectTimeout():" + getConnectTimeout());
        LogUtil.info(TAG, "getReadTimeout():" + getReadTimeout());
        LogUtil.info(TAG, "--- HttpConfig() end ---");
    }
}
