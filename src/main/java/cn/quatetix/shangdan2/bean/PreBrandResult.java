/*
 * Extends BaseResp with a public list of Brand entries in data.
 */
package cn.quatetix.shangdan2.bean;

import cn.quatetix.shangdan2.net.BaseResp;

import java.util.ArrayList;

public class PreBrandResult extends BaseResp {
    public ArrayList<Brand> data;
}
