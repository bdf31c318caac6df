/*
 * Holds the user's favourites-menu reply: a top-level object with info, status and useTime fields
 * plus a list of DataBean entries, each describing one favourite menu item through plain getters
 * and setters. Neither class checks or converts anything, so every value read back is exactly what
 * was last set. Unset references stay null and the two int fields start at 0. Both toString
 * methods render the object as JSON with a fresh Gson instance, which names each key after the
 * Java field, so renaming a field changes that output.
 */
package cc.alvavia.wisdomepa.ui.login.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 功能描述：用户收藏夹菜单
 */
public class UserCollectMenuBean {

    /**
     * Typed as Object, so it takes a value of any kind; toString writes it out by whatever runtime
     * type it holds, for example a String as a JSON string and a Map as a JSON object.
     */
    private Object info;
    private String status;
    /**
     * A primitive int, so it is never null and reads 0 until set; it therefore always appears in
     * the toString output, even when every other field is empty.
     */
    private int useTime;
    /**
     * Null until set, so callers that iterate it must check first. The setter stores the given
     * list reference and the getter returns that same reference, so changes made through either
     * are seen by both.
     */
    private List<DataBean> data;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        // Gson leaves out null fields by default, so a freshly built bean prints as {"useTime":0}.
        // With data set to a list holding one fresh DataBean it prints
        // {"useTime":0,"data":[{"ix":0}]}, and the nested entry is serialized by reflection rather
        // than through its own toString.
        return new Gson().toJson(this);
    }

    /**
     * One favourite menu entry. It is static, so it can be created and filled without an outer
     * UserCollectMenuBean, and it holds no reference back to the list that contains it.
     */
    public static class DataBean {

        private String dataID;
        /**
         * Declared as Object rather than String, unlike dataID, so it accepts whatever value is
         * given, including null; code reading it must check the runtime type before casting.
         */
        private Object parentDataID;
        private String userID;
        private String menuName;
        private String platformTypeCode;
        /**
         * The only primitive in the entry, so it defaults to 0 and is never null, which means an
         * unset value cannot be told apart from a real 0.
         */
        private int ix;
        private String statusCode;
        private String createTime;
        private String updateTime;
        private String createrID;
        private String updaterID;
        private String collectObjCode;
        private String collectObjType;
        /**
         * From here to the end of the field list, every field is typed Object except
         * menuIconProtContent, which is a String. The setters therefore accept any value, and
         * callers must cast what the getters return.
         */
        private Object menuStyle;
        private Object menuOpenTypeCode;
        private Object menuDesc;
        private Object menuEntryProtCode;
        private Object menuEntryProtContent;
        private Object menuIconProtCode;
        private String menuIconProtContent;
        private Object menuSettings;
        private Object icon;
        private Object img16Url;
        private Object img32Url;
        private Object img64Url;
        private Object img128Url;
        private Object status;
        private Object rem;
        private Object folderName;
        private Object menuClass;

        public String getDataID() {
            return dataID;
        }

        public void setDataID(String dataID) {
            this.dataID = dataID;
        }

        public Object getParentDataID() {
            return parentDataID;
        }

        public void setParentDataID(Object parentDataID) {
            this.parentDataID = parentDataID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getPlatformTypeCode() {
            return platformTypeCode;
        }

        public void setPlatformTypeCode(String platformTypeCode) {
            this.platformTypeCode = platformTypeCode;
        }

        public int getIx() {
            return ix;
        }

        public void setIx(int ix) {
            this.ix = ix;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreaterID() {
            return createrID;
        }

        public void setCreaterID(String createrID) {
            this.createrID = createrID;
        }

        public String getUpdaterID() {
            return updaterID;
        }

        public void setUpdaterID(String updaterID) {
            this.updaterID = updaterID;
        }

        public String getCollectObjCode() {
            return collectObjCode;
        }

        public void setCollectObjCode(String collectObjCode) {
            this.collectObjCode = collectObjCode;
        }

        public String getCollectObjType() {
            return collectObjType;
        }

        public void setCollectObjType(String collectObjType) {
            this.collectObjType = collectObjType;
        }

        public Object getMenuStyle() {
            return menuStyle;
        }

        public void setMenuStyle(Object menuStyle) {
            this.menuStyle = menuStyle;
        }

        public Object getMenuOpenTypeCode() {
            return menuOpenTypeCode;
        }

        public void setMenuOpenTypeCode(Object menuOpenTypeCode) {
            this.menuOpenTypeCode = menuOpenTypeCode;
        }

        public Object getMenuDesc() {
            return menuDesc;
        }

        public void setMenuDesc(Object menuDesc) {
            this.menuDesc = menuDesc;
        }

        public Object getMenuEntryProtCode() {
            return menuEntryProtCode;
        }

        public void setMenuEntryProtCode(Object menuEntryProtCode) {
            this.menuEntryProtCode = menuEntryProtCode;
        }

        public Object getMenuEntryProtContent() {
            return menuEntryProtContent;
        }

        public void setMenuEntryProtContent(Object menuEntryProtContent) {
            this.menuEntryProtContent = menuEntryProtContent;
        }

        public Object getMenuIconProtCode() {
            return menuIconProtCode;
        }

        public void setMenuIconProtCode(Object menuIconProtCode) {
            this.menuIconProtCode = menuIconProtCode;
        }

        public String getMenuIconProtContent() {
            return menuIconProtContent;
        }

        public void setMenuIconProtContent(String menuIconProtContent) {
            this.menuIconProtContent = menuIconProtContent;
        }

        public Object getMenuSettings() {
            return menuSettings;
        }

        public void setMenuSettings(Object menuSettings) {
            this.menuSettings = menuSettings;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public Object getImg16Url() {
            return img16Url;
        }

        public void setImg16Url(Object img16Url) {
            this.img16Url = img16Url;
        }

        public Object getImg32Url() {
            return img32Url;
        }

        public void setImg32Url(Object img32Url) {
            this.img32Url = img32Url;
        }

        public Object getImg64Url() {
            return img64Url;
        }

        public void setImg64Url(Object img64Url) {
            this.img64Url = img64Url;
        }

        public Object getImg128Url() {
            return img128Url;
        }

        public void setImg128Url(Object img128Url) {
            this.img128Url = img128Url;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getRem() {
            return rem;
        }

        public void setRem(Object rem) {
            this.rem = rem;
        }

        public Object getFolderName() {
            return folderName;
        }

        public void setFolderName(Object folderName) {
            this.folderName = folderName;
        }

        public Object getMenuClass() {
            return menuClass;
        }

        public void setMenuClass(Object menuClass) {
            this.menuClass = menuClass;
        }

        @Override
        public String toString() {
            // Renders JSON the same way as the outer class, building a new Gson on each call.
            // Nulls are dropped and keys follow field declaration order, so an entry with only
            // menuName set to A prints {"menuName":"A","ix":0}.
            return new Gson().toJson(this);
        }
    }
}
