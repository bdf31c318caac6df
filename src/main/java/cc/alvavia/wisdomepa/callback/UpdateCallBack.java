/*
 * Reports one yes-or-no result to the listener through a single boolean argument.
 */
package cc.alvavia.wisdomepa.callback;

public interface UpdateCallBack {
    void OnUpdateCallBack(boolean isUpdate);
}
