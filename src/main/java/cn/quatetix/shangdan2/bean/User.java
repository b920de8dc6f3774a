/*
 * Holds the logged-in user's account, role and company contact fields. Account fields and role
 * have only getters, while password, company name, company tel, contact and tel have setters so
 * callers can update them in place. toString shows id, username, name, role, company id and
 * company name, and leaves out the password, phone numbers and the pop flag.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 登录用户。登录接口的 user 由 Gson 读入，SDApp.logIn 交 DBHelper 以 id 为主键存入 "user" 表。
 * role：1、2 老板，3 业务员，5 司机。打印界面会把公司电话、联系人等补写回当前用户。
 */
@Table("user")
public class User {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String username;
    String password;
    String name;
    int role;
    String companyId;
    String companyName;
    String companyTel;
    /**
     * 联系人。
     */
    String con;
    String tel;
    /**
     * 为 true 时登录后先弹出修改密码。
     */
    boolean pop;

    /**
     * The no-argument constructor leaves every string null, role 0 and pop false until the fields
     * are filled.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Only assigns the field; nothing here writes the change to the table.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isPop() {
        return pop;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", role=" + role +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
