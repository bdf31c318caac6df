/*
 * Mirrors one entry of a bottom-menu response, whose keys and sample values are listed in the
 * block above. Every field has a plain getter and setter, and there is no other logic. Keys that
 * were null in that sample are typed Object, keys that held text are String, and ix is an int.
 */
package cc.alvavia.wisdomepa.global.bean;

public class MenuBean {

    /**
     * androidPath : null
     * appID : d1e09914-69d3-48c9-9a3c-1a0abbf6d855
     * dataID : null
     * defaultColor : stringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstring
     * funType : stringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstring
     * iconPath : stringstring
     * iosPath : null
     * ix : 8
     * menuId : f5abec71-e16e-4604-9606-6ac2cb5a31e2
     * menuName : stringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstring
     * remark : null
     * selectedColor : stringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstringstring
     * status : null
     * statusCode : null
     * updateTime : null
     * updaterID : null
     */

    private Object androidPath;
    /**
     * Field names match the sample's keys exactly, including case, as in appID and updaterID. Any
     * name-based mapping, such as Gson's default, depends on this spelling, and renaming a field
     * breaks the match.
     */
    private String appID;
    private Object dataID;
    /**
     * Colours are stored as the text received. Nothing here checks or parses them, so a malformed
     * value only shows up where it is applied.
     */
    private String defaultColor;
    private String funType;
    private String iconPath;
    private Object iosPath;
    /**
     * A primitive int, so a missing value reads as 0 rather than null, and an entry whose real
     * value is 0 cannot be told apart from one with no value.
     */
    private int ix;
    private String menuId;
    private String menuName;
    private Object remark;
    private String selectedColor;
    private Object status;
    private Object statusCode;
    private Object updateTime;
    private Object updaterID;

    /**
     * Returns Object because the sample held null. A caller that needs text must check the runtime
     * type before casting, since nothing here fixes the type.
     */
    public Object getAndroidPath() {
        return androidPath;
    }

    public void setAndroidPath(Object androidPath) {
        this.androidPath = androidPath;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public Object getDataID() {
        return dataID;
    }

    public void setDataID(Object dataID) {
        this.dataID = dataID;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getFunType() {
        return funType;
    }

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Object getIosPath() {
        return iosPath;
    }

    public void setIosPath(Object iosPath) {
        this.iosPath = iosPath;
    }

    /**
     * Returns the raw stored number; no ordering is applied within this class.
     */
    public int getIx() {
        return ix;
    }

    public void setIx(int ix) {
        this.ix = ix;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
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

    /**
     * Like the other Object-typed accessors, this returns whatever was stored, possibly null,
     * without conversion.
     */
    public Object getUpdaterID() {
        return updaterID;
    }

    public void setUpdaterID(Object updaterID) {
        this.updaterID = updaterID;
    }
}
