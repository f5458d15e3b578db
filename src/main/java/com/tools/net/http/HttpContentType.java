/*
 * Constant media type strings used as Content-Type values; HttpConfig.Header uses Application_JSON
 * as its default. Each is a plain compile-time String, so setContentType also accepts strings not
 * listed here.
 */
package com.tools.net.http;

/**
 * Content Type关联内容类型，http协议使用该字段来标记HTTP请求和HTTP响应正文的格式。
 */
public class HttpContentType {
    public final static String Text_H323 = "text/h323";
    public final static String Text_Html = "text/html";
    public final static String Text_Plain = "text/plain";
    public final static String Text_Xml = "text/xml";
    public final static String Audio_Mid = "audio/mid";
    public final static String Audio_Wav = "audio/wav";
    public final static String Image_Gif = "image/gif";
    public final static String Image_Jpeg = "image/jpeg";
    public final static String Video_Mpeg = "video/mpeg";
    public final static String Application_JSON = "application/json";
    public final static String Application_XML = "application/xml";
    public final static String Application_URL = "application/x-www-form-urlencoded";
}
