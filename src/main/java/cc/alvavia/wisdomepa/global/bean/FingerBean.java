/*
 * Records, at construction, whether fingerprint recognition is supported and some accompanying
 * text; the bean has no setters.
 */
package cc.alvavia.wisdomepa.global.bean;

public class FingerBean {
    private boolean isSupport;//是否具有指纹识别功能
    private String info;

    public FingerBean(boolean isSupport, String info) {
        this.isSupport = isSupport;
        this.info = info;
    }
}
