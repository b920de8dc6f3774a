/*
 * Wraps a paged list response: an int is_success plus a data object. The data holds the list of
 * rows for one page and total_page. Each row carries an id, name, mark, three amount strings and
 * an int shop_count. Both nested classes are non-static inner classes, so each of their instances
 * is tied to an enclosing BossPreDeposit.
 */
package cn.quatetix.shangdan2.bean.boss;

import java.util.ArrayList;

public class BossPreDeposit {
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    /**
     * Kept as an int, so an unset value reads as 0.
     */
    int is_success;
    BossPreDepositData data ;

    public BossPreDepositData getData() {
        return data;
    }

    public void setData(BossPreDepositData data) {
        this.data = data;
    }

    /**
     * Non-static, so creating one in code needs an outer instance, as in outer.new
     * BossPreDepositData().
     */
    public class BossPreDepositData{
        ArrayList<BossPreDepositDataList> list;
        /**
         * Number of pages available, kept alongside the rows of the current page.
         */
        int total_page;

        public ArrayList<BossPreDepositDataList> getList() {
            return list;
        }

        public void setList(ArrayList<BossPreDepositDataList> list) {
            this.list = list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
    public class BossPreDepositDataList{
        String id;
        String name;
        String mark;
        /**
         * Pay total, current balance and hd total are strings; no arithmetic or parsing happens
         * here.
         */
        String pay_total;
        String current_balance;
        String hd_total;
        /**
         * The only numeric field of a row; it defaults to 0 when not set.
         */
        int shop_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPay_total() {
            return pay_total;
        }

        public void setPay_total(String pay_total) {
            this.pay_total = pay_total;
        }

        public String getCurrent_balance() {
            return current_balance;
        }

        public void setCurrent_balance(String current_balance) {
            this.current_balance = current_balance;
        }

        public String getHd_total() {
            return hd_total;
        }

        public void setHd_total(String hd_total) {
            this.hd_total = hd_total;
        }

        public int getShop_count() {
            return shop_count;
        }

        public void setShop_count(int shop_count) {
            this.shop_count = shop_count;
        }
    }
}
