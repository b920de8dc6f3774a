/*
 * Holds a parsed reply: a status code, a message, and a list of InventoryAllocationOrder entries
 * in data.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.InventoryAllocationOrder;

import java.util.ArrayList;

public class InventoryAllocationResp {
    public int code;
    public String msg;
    public ArrayList<InventoryAllocationOrder> data;
}
