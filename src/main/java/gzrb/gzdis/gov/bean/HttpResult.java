/*
 * Generic response envelope whose code, msg and data are only read; toString prints all three,
 * using data's own toString.
 */
package gzrb.gzdis.gov.bean;

/**
 * 接口统一返回：code为2000时成功，data为数据，msg为提示
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
