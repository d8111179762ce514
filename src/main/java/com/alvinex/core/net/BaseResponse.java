package com.alvinex.core.net;

/**
 * The server's reply envelope: {"code": …, "msg": …, "result": …}.
 */
public class BaseResponse<T> {
    /**
     * fastjson fills these by name, so the JSON keys must stay code, msg and result.
     */
    private int code;
    private String msg;
    private T result;

    /**
     * Code 200 with a result. A 200 without a result is an accepted request that returned no
     * data, which the pay screens read as a settled cash payment.
     */
    public boolean isSuccess() {
        // A 200 with a null result returns false here, so only getCode() tells that case apart
        // from an error.
        return code == 200 && result != null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
