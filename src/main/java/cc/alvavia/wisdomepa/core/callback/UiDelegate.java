package cc.alvavia.wisdomepa.core.callback;

/**
 * Three no-argument hooks that an implementer receives as its owner resumes, pauses and is
 * destroyed.
 */
public interface UiDelegate {
    void resume();
    void pause();
    void destroy();
}
