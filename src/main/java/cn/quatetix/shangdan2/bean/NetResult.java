package cn.quatetix.shangdan2.bean;

import java.util.ArrayList;

/**
 * 只带一个列表的应答，列表元素类型由 TypeToken 给出，例如 NetResult&lt;String&gt; 读 id 列表。
 * data 可能为 null。
 */
public class NetResult<T> {
    public ArrayList<T> data;
}
