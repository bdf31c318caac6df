/*
 * Describes one company and role pairing that can be offered for selection. It carries the codes
 * and names to show or store, plus a mutable isPicked flag; all fields have plain accessors.
 */
package cc.alvavia.wisdomepa.global.bean;

public class CompanyBean{
    private String roleId;//角色id
    private String spCode;//企业编码
    private String spName;//企业名称
    private String creditCode;//企业唯一社会信用代码
    private String address;//企业地址
    private String name;//角色名称
    private boolean isPicked;//是否被选择

    /**
     * The parameter order differs from the field order: spCode and spName come first and roleId is
     * fifth. All six text parameters are Strings, so swapped arguments still compile. This is the
     * only constructor, so every value must be supplied when the bean is created.
     */
    public CompanyBean(String spCode, String spName, String address, String name, String roleId, String creditCode, boolean isPicked) {
        this.roleId = roleId;
        this.spCode = spCode;
        this.address = address;
        this.name = name;
        this.isPicked = isPicked;
        this.spName = spName;
        this.creditCode = creditCode;

    }

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPicked() {
        return isPicked;
    }

    /**
     * Setting this flag affects only this bean. If only one entry may be picked at a time, the
     * caller must clear the flag on the others.
     */
    public void setPicked(boolean picked) {
        isPicked = picked;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }
}
