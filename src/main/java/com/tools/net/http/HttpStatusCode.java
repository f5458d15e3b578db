package com.tools.net.http;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 服务器响应状态码
 */
public class HttpStatusCode extends HttpURLConnection {

    /**
     * The constructor is protected, so instances come only from subclasses. The constants are
     * reached statically.
     */
    protected HttpStatusCode(URL url) {
        super(url);
    }

    /**
     * Left empty because instances never open a socket, so there is nothing to close.
     */
    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        // Returns false because no connection, proxied or direct, ever exists.
        return false;
    }

    /**
     * Left empty so that calling connect() never does network I/O.
     */
    @Override
    public void connect() {
    }

    /**
     * 请求成功。一般用于GET与POST请求
     */
    public final static int code200 = 200;

    /**
     * 请求成功。新资源已经依请求而建立，再行URL返回至响应头部Location
     */
    public final static int code201 = HttpURLConnection.HTTP_CREATED;

    /**
     * 请求被接受，但处理尚未完成
     */
    public final static int code202 = HttpURLConnection.HTTP_ACCEPTED;

    /**
     * 203 means the data came from a third-party copy, not the origin server.
     */
    public final static int code203 = HttpURLConnection.HTTP_NOT_AUTHORITATIVE;

    /**
     * 204 responses have no body, so code reading the body gets nothing.
     */
    public final static int code204 = HttpURLConnection.HTTP_NO_CONTENT;

    /**
     * 205 tells the client to reset the document view that sent the request.
     */
    public final static int code205 = HttpURLConnection.HTTP_RESET;

    /**
     * 客户端发送了一个带有Range头部字段的GET请求，必须存在指定范围的实体内容
     */
    public final static int code206 = HttpURLConnection.HTTP_PARTIAL;//HTTP partial response code.

    /**
     * 请求资源可以指定多个目录，返回一个列表
     */
    public final static int code300 = HttpURLConnection.HTTP_MULT_CHOICE;//HTTP Multiple Choices response code

    /**
     * 请求以及接过，资源的URL已经固定
     */
    public final static int code301 = HttpURLConnection.HTTP_MOVED_PERM;//HTTP Moved Permanently (301) response code.

    /**
     * 资源已经被转移至HTTP响应服务再头字段Location中
     */
    public final static int code302 = HttpURLConnection.HTTP_MOVED_TEMP;//HTTP Moved Temporarily (302) response code.

    /**
     * 对应当前请求的响应服务再另一个URL上，可能使用GET请求获取
     */
    public final static int code303 = HttpURLConnection.HTTP_SEE_OTHER;//HTTP See Other (303) response code.

    /**
     * 客户端已经执行了GET请求，但资源内容并未修改，那么服务器就会返回304，
     * 告诉客户端资源并未修改
     */
    public final static int code304 = HttpURLConnection.HTTP_NOT_MODIFIED;//HTTP Not Modified (304) response code.

    /**
     * 只能用代理访问请求资源
     */
    public final static int code305 = HttpURLConnection.HTTP_USE_PROXY;//HTTP Use Proxy (305) response code.

    /**
     * 出现语法错误，或者主要的错误，因为，通常在HTTP请求一详细规则对相关的声明
     */
    public final static int code400 = HttpURLConnection.HTTP_BAD_REQUEST;//HTTP Bad Request response code

    /**
     * 身份验证错误
     */
    public final static int code401 = HttpURLConnection.HTTP_UNAUTHORIZED;//HTTP Unauthorized response code

    /**
     * 402 is reserved by HTTP and has no standard use.
     */
    public final static int code402 = HttpURLConnection.HTTP_PAYMENT_REQUIRED;//HTTP Payment Required response code

    /**
     * 请求了服务器上的受限资源
     */
    public final static int code403 = HttpURLConnection.HTTP_FORBIDDEN;//HTTP Forbidden response code

    /**
     * 请求资源不存在
     */
    public final static int code404 = HttpURLConnection.HTTP_NOT_FOUND;//HTTP Not Found response code

    /**
     * 请求的方法服务器不存在，如服务器只支持Get，而请求的时候POST
     */
    public final static int code405 = HttpURLConnection.HTTP_BAD_METHOD;//HTTP Method Not Allowed response code

    /**
     * 那个求的资源的内容特性无法满足请求头中的条件，因而无法生成响应实体
     */
    public final static int code406 = HttpURLConnection.HTTP_NOT_ACCEPTABLE;//HTTP Not Acceptable response code

    /**
     * 请求者执行代理授权
     */
    public final static int code407 = HttpURLConnection.HTTP_PROXY_AUTH;


    /**
     * 服务器超时
     */
    public final static int code408 = HttpURLConnection.HTTP_CLIENT_TIMEOUT;//HTTP Request Timeout response code

    /**
     * 服务器占线可能是条件请求冲突
     */
    public final static int code409 = HttpURLConnection.HTTP_CONFLICT;//HTTP Conflict response code

    /**
     * 被请求的资源永久删除
     */
    public final static int code410 = HttpURLConnection.HTTP_GONE;//HTTP Gone response code

    /**
     * 服务器无法处理请求由于没有定义Content-Length长度,请求无法处理
     */
    public final static int code411 = HttpURLConnection.HTTP_LENGTH_REQUIRED;//HTTP Length Required response code

    /**
     * 服务器不满足请求者在请求中设置的其中一个前提条件
     */
    public final static int code412 = HttpURLConnection.HTTP_PRECON_FAILED;//HTTP Precondition Failed response code

    /**
     * 请求实体太大
     */
    public final static int code413 = HttpURLConnection.HTTP_ENTITY_TOO_LARGE;//HTTP Request Entity Too Large response code

    /**
     * 请求URI太长
     */
    public final static int code414 = HttpURLConnection.HTTP_REQ_TOO_LONG;//HTTP Request-URI Too Long response code

    /**
     * 服务器无法处理请求的格式
     */
    public final static int code415 = HttpURLConnection.HTTP_UNSUPPORTED_TYPE;//HTTP Unsupported Media Type response code

    /**
     * 服务器内部错误，不再执行请求
     */
    public final static int code500 = HttpURLConnection.HTTP_INTERNAL_ERROR;//HTTP Internal Server Error response code

    /**
     * 服务器不支持请求的功能
     */
    public final static int code501 = HttpURLConnection.HTTP_NOT_IMPLEMENTED;//HTTP Not Implemented response code

    /**
     * 再服务器可能充当网关或代理，服务器从上游服务器（如http，FTP服务器）中接收无效的响应
     */
    public final static int code502 = HttpURLConnection.HTTP_BAD_GATEWAY;//HTTP Bad Gateway response code

    /**
     * 由于临时的服务器维护或者超载，不能处理请求，稍候会恢复
     */
    public final static int code503 = HttpURLConnection.HTTP_UNAVAILABLE;//HTTP Service Unavailable response code

    /**
     * 作为网关或者代理的服务器，这个服务器没有及时从响应的服务器上获取请求
     */
    public final static int code504 = HttpURLConnection.HTTP_GATEWAY_TIMEOUT;//HTTP Gateway Timeout response code

    /**
     * 服务器不支持，请求中所使用的HTTP版本
     */
    public final static int code505 = HttpURLConnection.HTTP_VERSION;//HTTP Version Not Supported response code
}
