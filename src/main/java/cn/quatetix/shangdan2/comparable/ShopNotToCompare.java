/*
 * Sorts shops descending by getNotTo: lhs 2 and rhs 5 give 5 - 2 = 3, putting rhs first.
 */
package cn.quatetix.shangdan2.comparable;

import cn.quatetix.shangdan2.bean.Shop;

import java.util.Comparator;

public class ShopNotToCompare implements Comparator<Shop> {
    @Override
    public int compare(Shop lhs, Shop rhs) {

        return rhs.getNotTo() - lhs.getNotTo();
    }
}
