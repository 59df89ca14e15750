/*
 * Response envelope holding a status code, a message and a typed payload.
 */
package com.jaydenxiao.common.commaop.http;

public class BaseProtocolBean<T> extends BaseBean {

    public static int CODE_ERROR_NO_LOGIN = 4001;
    public static int CODE_SUCCESS = 2000;
    public int code;
    public String msg;
    public T data;
}
