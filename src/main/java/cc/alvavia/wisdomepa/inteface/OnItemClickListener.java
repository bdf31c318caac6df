/*
 * Callback contract that passes one action name string to the listener.
 */
package cc.alvavia.wisdomepa.inteface;

public interface OnItemClickListener {
    void OnItemClick(String actionName);
}
