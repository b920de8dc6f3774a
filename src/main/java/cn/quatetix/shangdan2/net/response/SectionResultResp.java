/*
 * Holds a parsed reply whose data is a single PeopleInfosResult.Section object.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

public class SectionResultResp {
    public int code;
    public String msg;
    public PeopleInfosResult.Section data;
}
