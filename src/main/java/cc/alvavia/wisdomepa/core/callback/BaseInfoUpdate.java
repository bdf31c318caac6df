/*
 * Pushes a value of unspecified type to an implementer, which must check its runtime type itself.
 */
package cc.alvavia.wisdomepa.core.callback;

public interface BaseInfoUpdate {
    void update(Object object);
}
