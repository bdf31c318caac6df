/*
 * Read-only model of linked companies, each with code, name, role page id, credit code and canton
 * name as strings.
 */
package cc.alvavia.wisdomepa.ui.login.bean;

import java.util.List;

/**
 * 用户关联的企业列表
 */
public class LinkCompanyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One linked company; its values can only be read through getters.
     */
    public static class DataBean {
        private String spCode;
        private String spName;
        private String rolePageId;
        private String creditCode;
        private String cantonName;

        public String getSpCode() {
            return spCode;
        }

        public String getSpName() {
            return spName;
        }

        public String getRolePageId() {
            return rolePageId;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getCantonName() {
            return cantonName;
        }
    }
}
