/*
 * Hands a successful response to the listener as an untyped object, tagged with the request id so
 * one listener can tell its requests apart.
 */
package cc.alvavia.wisdomepa.callback;

public interface HttpCallBack {
    void OnSuccessCallBack(int requestId,Object bean);
}
