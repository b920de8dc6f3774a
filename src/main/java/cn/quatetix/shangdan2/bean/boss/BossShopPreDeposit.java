/*
 * Wraps a paged list response for shop-level rows: an int is_success plus a data object. The data
 * holds the page's rows, total_page, and three double totals for balance, paid money and hd money.
 * Each row carries ids, the customer name, a mark, amount strings and string flags. Both nested
 * classes are non-static inner classes, so each of their instances belongs to an enclosing
 * BossShopPreDeposit.
 */
package cn.quatetix.shangdan2.bean.boss;

import java.util.ArrayList;

public class BossShopPreDeposit {
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    int is_success;
    BossShopPreDepositData data ;

    public BossShopPreDepositData getData() {
        return data;
    }

    public void setData(BossShopPreDepositData data) {
        this.data = data;
    }

    /**
     * Non-static inner class; building one directly needs an outer BossShopPreDeposit instance.
     */
    public class BossShopPreDepositData{
        ArrayList<BossShopPreDepositDataList> list;
        int total_page;
        /**
         * The summary totals are doubles, while each row's balance, hdMoney and money are strings,
         * so the totals are not derived from the rows in this class.
         */
        double total_balance;
        double total_pay_money;
        double total_hd_money;

        public ArrayList<BossShopPreDepositDataList> getList() {
            return list;
        }

        public void setList(ArrayList<BossShopPreDepositDataList> list) {
            this.list = list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public double getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(double total_balance) {
            this.total_balance = total_balance;
        }

        /**
         * The accessor pair is named getTotal_paymoney and setTotal_paymoney, while the field is
         * total_pay_money, so anything that maps properties by accessor names sees total_paymoney.
         */
        public double getTotal_paymoney() {
            return total_pay_money;
        }

        public void setTotal_paymoney(double total_paymoney) {
            this.total_pay_money = total_paymoney;
        }

        public double getTotal_hd_money() {
            return total_hd_money;
        }

        public void setTotal_hd_money(double total_hd_money) {
            this.total_hd_money = total_hd_money;
        }
    }
    /**
     * One row per shop entry; its amounts stay as strings and are not parsed here.
     */
    public class BossShopPreDepositDataList{
        String id;
        String cust_name;
        String mark;
        String shop_id;
        String balance;
        String hdMoney;
        String money;
        String staff_id;
        /**
         * Checked and closed states are strings rather than booleans, so callers compare the text
         * values.
         */
        String is_checked;
        String is_closed;

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getHdMoney() {
            return hdMoney;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }
    }
}
