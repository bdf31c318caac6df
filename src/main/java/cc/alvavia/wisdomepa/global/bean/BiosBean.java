/*
 * A mutable holder for a user's touch, gesture and face unlock switches, together with the name,
 * phone number and gesture value they apply to. It has no logic beyond getters and setters.
 */
package cc.alvavia.wisdomepa.global.bean;

public class BiosBean {
    private boolean isOpenTouchId;
    private boolean isOpenGesturePsw;
    private boolean isOpenFaceId;
    private String userName;
    private String phoneNum;
    private String gesturePsw;

    public BiosBean(){}

    /**
     * Sets every field except gesturePsw, which stays null until setGesturePsw is called. The
     * no-argument constructor instead leaves all three flags false and all strings null.
     */
    public BiosBean(boolean isOpenTouchId, boolean isOpenGesturePsw, boolean isOpenFaceId, String userName, String phoneNum) {
        this.isOpenTouchId = isOpenTouchId;
        this.isOpenGesturePsw = isOpenGesturePsw;
        this.isOpenFaceId = isOpenFaceId;
        this.userName = userName;
        this.phoneNum = phoneNum;
    }

    public boolean isOpenTouchId() {
        return isOpenTouchId;
    }

    /**
     * The setters drop the "is" prefix of their fields; for example, setOpenTouchId writes
     * isOpenTouchId.
     */
    public void setOpenTouchId(boolean openTouchId) {
        isOpenTouchId = openTouchId;
    }

    public boolean isOpenGesturePsw() {
        return isOpenGesturePsw;
    }

    public void setOpenGesturePsw(boolean openGesturePsw) {
        isOpenGesturePsw = openGesturePsw;
    }

    public boolean isOpenFaceId() {
        return isOpenFaceId;
    }

    public void setOpenFaceId(boolean openFaceId) {
        isOpenFaceId = openFaceId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getGesturePsw() {
        return gesturePsw;
    }

    public void setGesturePsw(String gesturePsw) {
        this.gesturePsw = gesturePsw;
    }
}
