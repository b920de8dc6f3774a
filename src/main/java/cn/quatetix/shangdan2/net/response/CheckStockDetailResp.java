/*
 * Holds a parsed reply: a message, a status code, and a list of BossCheckStockBrand entries in
 * data.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.BossCheckStockBrand;

import java.util.ArrayList;

public class CheckStockDetailResp {
    public String msg;
    public int code;
    public ArrayList<BossCheckStockBrand> data;
}
