/*
 * Receives either the int array of points from the lock or an error.
 */
package cc.alvavia.wisdomepa.widget.Lock;

public interface NineLockListener {

    void onLockResult(int[] points);

    void onError();
}
