package cn.quatetix.shangdan2.bean.boss;

/**
 * Reply to submitting a vehicle stock order: data carries the new order's code and id.
 */
public class ApplyAddBean extends BossBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private int id;

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }
    }
}
