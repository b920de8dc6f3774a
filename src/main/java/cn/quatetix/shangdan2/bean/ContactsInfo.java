/*
 * One address-book contact with name, phone number, letter for grouping, photo and invite state.
 */
package cn.quatetix.shangdan2.bean;

import android.net.Uri;

/**
 * 通讯录联系人，邀请员工界面按 sortLetters 分组排序。state 是邀请状态数组的下标：
 * 0 可邀请，1 已邀请，2 已是员工。
 */
public class ContactsInfo {

    /**
     * The contacts provider row id, which is written here but never read back.
     */
    long id;
    String name;
    String tel;
    /**
     * 姓名拼音首字母（大写），非字母为 "#"。
     */
    String sortLetters;
    /**
     * 联系人头像，没有时为 null。
     */
    Uri photo;
    /**
     * 0 can be invited, 1 already invited, 2 already an employee; 0 is the default.
     */
    int state;

    public ContactsInfo() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Uri getPhoto() {
        return photo;
    }

    public void setPhoto(Uri photo) {
        this.photo = photo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
