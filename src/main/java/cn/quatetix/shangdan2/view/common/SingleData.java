package cn.quatetix.shangdan2.view.common;

/**
 * 单选列表 (SingleChoiceDialog) 的一项: 显示的名称; 子类再加自己的 id、类型等。
 */
public class SingleData {

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
