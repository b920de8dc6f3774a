package cn.quatetix.shangdan2.bean.boss;

/**
 * 老板新建车存申请的返回: error 为 0 时 data 是新申请单的 id 和单号。
 */
public class ApplyAddBean extends BossBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String code;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
