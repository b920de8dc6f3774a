/*
 * One selectable activity for cumulative promotions, read by Gson and shown in a Spinner by name.
 */
package cn.quatetix.shangdan2.bean.ChenlieDisplay;

/**
 * 累计促销可选的活动，由 Gson 读入；Spinner 显示 toString() 即活动名。start_time、end_time 为 yyyy-MM-dd。
 */
public class DisplayAct {

    String id;
    String name;
    String content;
    String start_time;
    String end_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    @Override
    public String toString() {
        // A Spinner shows this value, so a missing name appears as "null".
        return name;
    }
}
