/*
 * Declares no methods, so implementing it only adds a type that other code can test for.
 */
package cc.alvavia.wisdomepa.callback;

public interface RNCallBack {
}
