/*
 * Mirrors one message record from a message-list response, with the keys and sample values shown
 * in the block below. Each field has a plain getter and setter and no other behaviour. Eight
 * fields are Strings: createTime, msgContent, msgGroupId, msgReadStatusCode, msgSendId, msgTitle,
 * senderName and UUID. The rest are Object, including some that the sample shows with real values.
 */
package cc.alvavia.wisdomepa.global.bean;

public class MsgListBean {

    /**
     * cfgId : null
     * cfgName : null
     * createTime : 2018-07-12 15:38:20
     * createrId : null
     * ix : null
     * listId : null
     * msgBackLogFlag : null
     * msgContent : 这是一条测试消息。
     * msgGroupId : 07358a70-fa4b-4ac1-ab5f-e22f0d9b38ab
     * msgLevel : null
     * msgReadStatusCode : 1
     * msgSendId : e7621c2d-03ab-4d06-b966-34d6383bd6fd
     * msgTitle : 测试消息
     * msgTopFlag : null
     * pThirdPartyId : 6afc92d2-7d77-4640-a81c-48d26e28d3f8
     * protCode : null
     * protContent : 公文下载地址
     * protContentJson : {
     "rmfjList": [
     {
     "uuid": "8e76365a-1730-4bfd-90a4-4d57785dbae7"
     }
     ]
     }
     * rem : null
     * status : 1
     * statusCode : 1
     * thirdCode : null
     * thirdConfig : null
     * thirdDes : null
     * thirdName : null
     * updateTime : null
     * updaterId : null
     * senderName : sender
     * UUID : e7621c2d-03ab-4d06-b966-34d6383bd6fd
     */

    private Object cfgId;
    /**
     * Fields whose sample value was null are typed Object. They keep whatever value was stored in
     * it, so callers must check for null and for the runtime type before use.
     */
    private Object cfgName;
    /**
     * Kept as the text received, in a year-month-day hour:minute:second layout in the sample. With
     * zero-padded parts in that layout, plain string order matches time order. Nothing here parses
     * the value.
     */
    private String createTime;
    private Object createrId;
    private Object ix;
    private Object listId;
    private Object msgBackLogFlag;
    private String msgContent;
    private String msgGroupId;
    private Object msgLevel;
    /**
     * The read status is text, not a number. Compare it with equals against a string such as "1"
     * from the sample, because == on Strings compares references.
     */
    private String msgReadStatusCode;
    /**
     * In the sample, msgSendId and UUID carry the same value, but the class keeps them as two
     * independent fields and never keeps them in step.
     */
    private String msgSendId;
    private String msgTitle;
    private Object msgTopFlag;
    /**
     * Typed Object even though the sample shows a text id, so check the runtime type before
     * treating it as a String.
     */
    private Object pThirdPartyId;
    private Object protCode;
    private Object protContent;
    /**
     * Holds a nested structure in the sample: an rmfjList array of objects, each with a uuid. As
     * an Object, its runtime shape depends on whatever filled it, and nothing here converts it.
     */
    private Object protContentJson;
    private Object rem;
    /**
     * The sample shows 1 for both status and statusCode. As Object, the value may be text or a
     * number, so check its type before comparing.
     */
    private Object status;
    private Object statusCode;
    private Object thirdCode;
    private Object thirdConfig;
    private Object thirdDes;
    private Object thirdName;
    private Object updateTime;
    private Object updaterId;
    private String senderName;
    /**
     * The field name is all upper case, so a name-based mapping must see the key spelled UUID
     * exactly. Its accessors are getUUID and setUUID.
     */
    private String UUID;

    public Object getCfgId() {
        return cfgId;
    }

    public void setCfgId(Object cfgId) {
        this.cfgId = cfgId;
    }

    public Object getCfgName() {
        return cfgName;
    }

    public void setCfgName(Object cfgName) {
        this.cfgName = cfgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getCreaterId() {
        return createrId;
    }

    public void setCreaterId(Object createrId) {
        this.createrId = createrId;
    }

    public Object getIx() {
        return ix;
    }

    public void setIx(Object ix) {
        this.ix = ix;
    }

    public Object getListId() {
        return listId;
    }

    public void setListId(Object listId) {
        this.listId = listId;
    }

    public Object getMsgBackLogFlag() {
        return msgBackLogFlag;
    }

    public void setMsgBackLogFlag(Object msgBackLogFlag) {
        this.msgBackLogFlag = msgBackLogFlag;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public void setMsgGroupId(String msgGroupId) {
        this.msgGroupId = msgGroupId;
    }

    public Object getMsgLevel() {
        return msgLevel;
    }

    public void setMsgLevel(Object msgLevel) {
        this.msgLevel = msgLevel;
    }

    /**
     * Returns the status text as stored, possibly null; see the field for how to compare it.
     */
    public String getMsgReadStatusCode() {
        return msgReadStatusCode;
    }

    public void setMsgReadStatusCode(String msgReadStatusCode) {
        this.msgReadStatusCode = msgReadStatusCode;
    }

    public String getMsgSendId() {
        return msgSendId;
    }

    public void setMsgSendId(String msgSendId) {
        this.msgSendId = msgSendId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Object getMsgTopFlag() {
        return msgTopFlag;
    }

    public void setMsgTopFlag(Object msgTopFlag) {
        this.msgTopFlag = msgTopFlag;
    }

    /**
     * Under JavaBeans naming, the property derived from this getter is PThirdPartyId, because the
     * first two letters are capitals. This differs from the field name pThirdPartyId.
     */
    public Object getPThirdPartyId() {
        return pThirdPartyId;
    }

    public void setPThirdPartyId(Object pThirdPartyId) {
        this.pThirdPartyId = pThirdPartyId;
    }

    public Object getProtCode() {
        return protCode;
    }

    public void setProtCode(Object protCode) {
        this.protCode = protCode;
    }

    public Object getProtContent() {
        return protContent;
    }

    public void setProtContent(Object protContent) {
        this.protContent = protContent;
    }

    /**
     * Returns the stored structure as-is. Reading the uuid entries means casting to whatever type
     * the filler produced.
     */
    public Object getProtContentJson() {
        return protContentJson;
    }

    public void setProtContentJson(Object protContentJson) {
        this.protContentJson = protContentJson;
    }

    public Object getRem() {
        return rem;
    }

    public void setRem(Object rem) {
        this.rem = rem;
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

    public Object getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(Object thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Object getThirdConfig() {
        return thirdConfig;
    }

    public void setThirdConfig(Object thirdConfig) {
        this.thirdConfig = thirdConfig;
    }

    public Object getThirdDes() {
        return thirdDes;
    }

    public void setThirdDes(Object thirdDes) {
        this.thirdDes = thirdDes;
    }

    public Object getThirdName() {
        return thirdName;
    }

    public void setThirdName(Object thirdName) {
        this.thirdName = thirdName;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(Object updaterId) {
        this.updaterId = updaterId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * Sets only UUID. msgSendId is not touched, even where the two held the same value.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

}
