/*
 * Holds a parsed reply: a status code, a message, and a list of InventoryAllocationGoods entries
 * in data.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.InventoryAllocationGoods;

import java.util.ArrayList;

public class InventoryAllocationOrderInfoResp{
    public int code;
    public String msg;
    public ArrayList<InventoryAllocationGoods> data;

}
