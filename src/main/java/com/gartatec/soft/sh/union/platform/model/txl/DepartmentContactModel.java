/*
 * A row of the department address book. Unlike the other txl models it does not extend BaseModel
 * and has no request method. Only depId and depName can be changed after creation.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

/**
 * @describe 部门通讯录联系人；部门 id 和名称由页面本地填写
 */
public class DepartmentContactModel {

    private String userName;
    private String phone;
    private int depId;
    private String depName;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }
}
