/*
 * Read-only response envelope with a status string and an untyped data payload.
 */
package cc.alvavia.wisdomepa.global.bean;

/**
 * 接口返回的统一外层: status "1" 为成功, data 为业务数据
 */
public class HttpResponseBean {
    private String status;
    private Object data;

    public String getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
