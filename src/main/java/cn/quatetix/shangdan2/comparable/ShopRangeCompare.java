/*
 * Sorts shops ascending by getRange, returning lhs minus rhs, so the smaller value comes first.
 */
package cn.quatetix.shangdan2.comparable;

import cn.quatetix.shangdan2.bean.Shop;

import java.util.Comparator;

public class ShopRangeCompare implements Comparator<Shop> {
    @Override
    public int compare(Shop lhs, Shop rhs) {

        return lhs.getRange() - rhs.getRange();
    }
}
