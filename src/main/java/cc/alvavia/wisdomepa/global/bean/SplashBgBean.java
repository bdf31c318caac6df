/*
 * Mirrors the start-page configuration record whose keys are sampled in the block below, and can
 * render itself as JSON through toString. Fields hold text or Object values exactly as set, with
 * no validation.
 */
package cc.alvavia.wisdomepa.global.bean;

import com.google.gson.Gson;

public class SplashBgBean {
    /**
     * appCode :
     * appName :
     * dataID : null
     * enableStartPage : Y
     * iconPath : null
     * ix : null
     * outerChain :
     * remark : null
     * resourceName :
     * resourcePath :
     * status : null
     * statusCode : null
     * updateTime : null
     * updaterID : null
     */

    private String appCode;
    private String appName;
    /**
     * Object-typed, like iconPath, ix, remark and the status fields, because the sample held null
     * for them. Check the runtime type before use.
     */
    private Object dataID;
    /**
     * The sample value is Y. It is kept as text, so checking whether the start page is on means
     * comparing strings. Nothing here treats other values or null specially.
     */
    private String enableStartPage;
    private Object iconPath;
    private Object ix;
    /**
     * Empty in the sample, as are resourceName and resourcePath. An empty string and null are
     * different values here, so test for both before using a link or path.
     */
    private String outerChain;
    private Object remark;
    private String resourceName;
    private String resourcePath;
    private Object status;
    private Object statusCode;
    private Object updateTime;
    private Object updaterID;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Object getDataID() {
        return dataID;
    }

    public void setDataID(Object dataID) {
        this.dataID = dataID;
    }

    /**
     * Returns the flag text as stored; this class does not interpret it.
     */
    public String getEnableStartPage() {
        return enableStartPage;
    }

    public void setEnableStartPage(String enableStartPage) {
        this.enableStartPage = enableStartPage;
    }

    public Object getIconPath() {
        return iconPath;
    }

    public void setIconPath(Object iconPath) {
        this.iconPath = iconPath;
    }

    public Object getIx() {
        return ix;
    }

    public void setIx(Object ix) {
        this.ix = ix;
    }

    public String getOuterChain() {
        return outerChain;
    }

    public void setOuterChain(String outerChain) {
        this.outerChain = outerChain;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Returns the path exactly as stored, possibly empty or null; it is not resolved or checked
     * here.
     */
    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Object statusCode) {
        this.statusCode = statusCode;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdaterID() {
        return updaterID;
    }

    public void setUpdaterID(Object updaterID) {
        this.updaterID = updaterID;
    }
    /**
     * Builds a new Gson with default settings on each call, and those defaults leave out null
     * fields. For example, a bean with only enableStartPage set to Y prints
     * {"enableStartPage":"Y"}. String concatenation and logging of the bean also go through this
     * method.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
