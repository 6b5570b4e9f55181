/*
 * Integer result codes: zero means success, and negative values mark no network, internal app
 * errors and an expired token.
 */
package cn.evmerix.expandData.http;

public class ApiErrorCode {
    public static final int CODE_SUCCESS = 0;
    public static final int ERROR_NET_CONNET = -10090;//没有联网
    public static final int ERROR_APP = -10080;//App 内部错误
    public static final int ERROR_TOKEN_OVERDUE = -4;//token 过期
}
