package cn.quatetix.shangdan2.view.driver.bean;

/**
 * One row of the goods summary screen: the goods' name.
 */
public class NotDistributeBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
