/*
 * Orders contacts by their sort-letter string. null and "#" count as the same group, placed after
 * all letters.
 */
package cn.quatetix.shangdan2.util;

import java.util.Comparator;

import cn.quatetix.shangdan2.bean.ContactsInfo;

/**
 * 通讯录按拼音首字母排序, "#" 组排在最后。
 */
public class PinyinComparator implements Comparator<ContactsInfo> {

    @Override
    public int compare(ContactsInfo o1, ContactsInfo o2) {
        String s1 = o1.getSortLetters();
        String s2 = o2.getSortLetters();
        boolean other1 = s1 == null || "#".equals(s1);
        boolean other2 = s2 == null || "#".equals(s2);
        if (other1 || other2) {
            // Two "#" or null entries compare equal. Example: "#" against "A" gives 1, which puts
            // "#" later.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return s1.compareTo(s2);
    }
}
