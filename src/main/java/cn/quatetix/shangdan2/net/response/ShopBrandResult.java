/*
 * Holds a parsed reply: a status code, a message, and a list of ShopBrand entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.ShopBrand;

import java.util.ArrayList;

public class ShopBrandResult {
    public int code;
    public String msg;
    public ArrayList<ShopBrand> data;
}
