package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.util.Log;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.util.JsonUtil;
import java.util.ArrayList;

public class NetApi {
    /**
     * Every endpoint URL is built by plain concatenation with this prefix, so it must be set
     * before any method here runs, and it should carry no trailing slash because each path already
     * starts with one. While it stays empty, the URLs are bare paths such as "/Driver/index".
     */
    public static String BASE_URL = "";

    //车存日志
    public static RequestTask getCarportStock(Context context, String companyId, String goodsId, String staffId, int page, RequestCallBack<String> callBack) {
        // Each method returns the RequestTask from ZPFHttpClient.send, and the result arrives
        // through the callback as a raw String.
        String url = BASE_URL + "/CarportStock/catportLog";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("p", page)
                .addUrlParam("staffId", staffId)
                .addUrlParam("goodsId", goodsId);

        // These four lines write the query values to the error log under the tag "666" on every
        // call. The third line labels staffId with another name, so read that log line by its
        // value and not by its label.
        Log.e("666", "companyId: " + companyId);
        Log.e("666", "goodsID: " + goodsId);
        Log.e("666", "depotID: " + staffId);
        Log.e("666", "page: " + page);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 司机pos端首页
     *
     * @param callBack
     * @return
     */
    public static RequestTask getDriverMain(RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/index";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUser_2().getId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * 出车单列表
     *
     * @param callBack
     * @return
     */
    public static RequestTask getOrderOut(String stime, String end_time, RequestCallBack<String> callBack) {
        // The time range is passed through as given, and the driver is sent as "driverID" from the
        // session user.
        String url = BASE_URL + "/Driver/depot_list";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("begin_time", stime)
                .addUrlParam("end_time", end_time)
                .addUrlParam("driverID", SDApp.getUser_2().getId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 出车单详情
     *
     * @param depot_out_code
     * @param callBack
     * @return
     */
    public static RequestTask getOOInfo(String depot_out_code, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/depot_info";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("depot_out_code", depot_out_code);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 未配送列表
     *
     * @param staff_idList
     * @param depot_id
     * @param callBack
     * @return
     */
    public static RequestTask getNoSendOrder(String staff_idList, String depot_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/no_send_order";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", staff_idList)
                .addUrlParam("depot_id", depot_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 司机pos端个人详情
     *
     * @param callBack
     * @return
     */
    public static RequestTask getDriverInfo(RequestCallBack<String> callBack) {
        // The driver id goes out under the key "drive_id" and comes from getUserId_2.
        // getDriverMain takes its staff id from getUser_2().getId() instead.
        String url = BASE_URL + "/Driver/get_info";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("drive_id", SDApp.getUserId_2())
                .addUrlParam("org_id", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 未配送详情
     *
     * @param order_id
     * @param order_type
     * @param callBack
     * @return
     */
    public static RequestTask getNDInfo(String order_id, String order_type, RequestCallBack<String> callBack) {
        // Both ids are strings from the caller. The order type tells the server which kind of
        // undelivered order to look up.
        String url = BASE_URL + "/Driver/na_send_orderinfo";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("order_id", order_id)
                .addUrlParam("order_type", order_type)
                .addUrlParam("org_id", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 司机pos端配送
     *
     * @param callBack
     * @return
     */
    public static RequestTask getDeliveryList(RequestCallBack<String> callBack) {
        // Lists the current driver's delivery orders, scoped by the session staff id and company
        // id.
        String url = BASE_URL + "/Driver/no_collect_order";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("staff_id", SDApp.getUser_2().getId())
                .addUrlParam("org_id", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 批量配送（商品汇总情况）
     *
     * @param depot_id
     * @param orderIdJson
     * @param changeIdJson
     * @param callBack
     * @return
     */
    public static RequestTask getCommSumm(String depot_id, String orderIdJson, String changeIdJson, RequestCallBack<String> callBack) {
        // Takes the same order and change id JSON as setCommSumm but no return list. It only
        // queries the summary, while setCommSumm submits it.
        String url = BASE_URL + "/Driver/nosend_goods_summary";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("depot_id", depot_id)
                .addUrlParam("orderIdJson", orderIdJson)
                .addUrlParam("changeIdJson", changeIdJson)
                .addUrlParam("org_id", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 批量配送（物品汇总提交）
     *
     * @param depot_id
     * @param orderIdJson
     * @param changeIdJson
     * @param tuihuoIdJson
     * @param callBack
     * @return
     */
    public static RequestTask setCommSumm(String depot_id, String orderIdJson, String changeIdJson, String tuihuoIdJson, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/batch_send_submit";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("depotID", depot_id)
                .addUrlParam("orderIdJson", orderIdJson)
                .addUrlParam("changeIdJson", changeIdJson)
                .addUrlParam("returnIdJson", tuihuoIdJson)
                .addUrlParam("driver", SDApp.getUser_2().getId())
                .addUrlParam("org_id", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 配送订单收款
     *
     * @param order_id
     * @param driver_money
     * @param order_channel
     * @param order_type
     * @param depot_id
     * @param goods_list
     * @param callBack
     * @return
     */
    public static RequestTask setReceivables(String order_id, String driver_money, String order_channel, String order_type, String depot_id, String goods_list, String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/send_arrive";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("order_id", order_id)
                .addUrlParam("driver_money", driver_money)
                .addUrlParam("order_channel", order_channel)
                .addUrlParam("order_type", order_type)
                .addUrlParam("depot_id", depot_id)
                .addUrlParam("driver_id", SDApp.getUser_2().getId())
                .addUrlParam("orderRemark", remark)
                .addUrlParam("goodsJson", goods_list);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * 取消预单
     *
     * @param order_id
     * @param driver_status
     * @param callBack
     * @return
     */
    public static RequestTask setCancelOrderY(String order_id, String driver_status, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/cancel_yudan_order";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("order_id", order_id)
                .addUrlParam("order_status", driver_status)
                .addUrlParam("driver_id", SDApp.getUser_2().getId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 取消退货单
     *
     * @param order_id
     * @param driver_status
     * @param callBack
     * @return
     */
    public static RequestTask setCancelOrderH(String order_id, String driver_status, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/cancel_return_order";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("order_id", order_id)
                .addUrlParam("order_status", driver_status)
                .addUrlParam("driver_id", SDApp.getUser_2().getId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 取消换货单
     *
     * @param order_id
     * @param driver_status
     * @param callBack
     * @return
     */
    public static RequestTask setCancelOrderT(String order_id, String driver_status, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Driver/cancel_change_order";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("order_id", order_id)
                .addUrlParam("order_status", driver_status);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取最新改版价格模式的商品价格
     *
     * @param cust_id
     * @param callBack
     * @return
     */
    public static RequestTask getBossSalePrice(String cust_id, RequestCallBack<String> callBack) {
        // Price lookup for one customer. The staff id comes from the session and no org id is
        // sent.
        String url = BASE_URL + "/BossDirectOrder/BossDirect_newPrice";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("cust_id", cust_id)
                .addUrlParam("staff_id", SDApp.getUserId_2());
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * 商品 品牌 添加品牌
     *
     * @param brand_name
     * @param sort_order
     * @param remark
     * @param callBack
     * @return
     */
    public static RequestTask setAddBrand(String brand_name, String sort_order, String remark, RequestCallBack<String> callBack) {
        // The goods attribute endpoints in this class all send the session user as "userId" and
        // the company id as "org_parent_id", not "org_id" as the driver endpoints do.
        String url = BASE_URL + "/GoodsAttr/addBrand";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brand_name", brand_name)
                .addUrlParam("sort_order", sort_order)
                .addUrlParam("remark", remark);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * Submits a direct order. Both goods lists are turned into JSON strings and sent as single URL
     * parameters, so the server gets one parameter per list, not one parameter per item.
     */
    public static RequestTask subBossDirectOrder(String depot_id, String cust_id, int pay_type,
                                                 String real_money, String order_remark,
                                                 ArrayList sale_goods_info, ArrayList cuxiao_goods_info, int exchange, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossDirectOrder/DirectOrder_submit";

        // The user is read once and used for both the id and the name, so the two values come from
        // the same object. A null from getUser_2 fails here with a NullPointerException before any
        // request is built.
        User user = SDApp.getUser_2();
        // This method and cancelBossDirectOrder call build() in the chain and keep the Request.
        // The other methods keep the Builder and build it in the send call. Both forms send the
        // same request.
        Request request = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("user_id", user.getId())
                .addUrlParam("user_name", user.getName())
                .addUrlParam("depot_id", depot_id)//库房id
                .addUrlParam("cust_id", cust_id)//客户id
                .addUrlParam("pay_type", pay_type)//付款方式类型
                .addUrlParam("real_money", real_money)//收款金额
                .addUrlParam("order_remark", order_remark)//订单备注
                .addUrlParam("sale_goods_info", JsonUtil.toJson(sale_goods_info))//普通商品信息Json
                .addUrlParam("cuxiao_goods_info", JsonUtil.toJson(cuxiao_goods_info))//促销商品信息Json
                .build();

        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 作废订单
     *
     * @param order_id
     * @param callBack
     * @return
     */
    public static RequestTask cancelBossDirectOrder(String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossDirectOrder/DirectOrder_cancel";
        User user = SDApp.getUser_2();
        Request request = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("user_id", user.getId())
                .addUrlParam("userName", user.getName())
                .addUrlParam("order_id", order_id)//订单id
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 品牌管理 编辑品牌
     *
     * @param brand_id
     * @param brand_name
     * @param sort_order
     * @param remark
     * @param callBack
     * @return
     */
    public static RequestTask setEditBrand(String brand_id, String brand_name, String sort_order, String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/editBrandDo";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brand_id", brand_id)
                .addUrlParam("brand_name", brand_name)
                .addUrlParam("sort_order", sort_order)
                .addUrlParam("remark", remark);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param keyword
     * @param callBack
     * @return
     * @品牌管理 列出品牌
     */
    public static RequestTask getListBrand(String keyword, RequestCallBack<String> callBack) {
        // An empty or null keyword is passed through as is. How such a value is encoded depends on
        // Request.Builder.
        String url = BASE_URL + "/GoodsAttr/listBrand";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("keyword", keyword);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param brand_id
     * @param callBack
     * @return
     * @品牌管理 删除选择的品牌
     */
    public static RequestTask setDelBrand(String brand_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/delBrand";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brand_id", brand_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param brand_id
     * @param is_close
     * @param callBack
     * @return
     * @品牌管理 禁用/开启 品牌
     */
    public static RequestTask setStopBrand(String brand_id, String is_close, RequestCallBack<String> callBack) {
        // Brands and goods have separate stop calls, and both pass is_close through unchanged.
        // Which value enables and which disables is decided by the server.
        String url = BASE_URL + "/GoodsAttr/StopBrand";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("is_close", is_close)
                .addUrlParam("brand_id", brand_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param keyword
     * @param callBack
     * @return
     * @分类管理 列出分类
     */
    public static RequestTask getListClass(String keyword, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/listClass";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("keyword", keyword);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param class_name
     * @param remark
     * @param callBack
     * @return
     * @分类管理 分类添加
     */
    public static RequestTask setAddClass(String class_name, String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/addClass";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("class_name", class_name)
                .addUrlParam("remark", remark);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param class_id
     * @param class_name
     * @param remark
     * @param callBack
     * @return
     * @分类管理 编辑选择的分类
     */
    public static RequestTask setEditClass(String class_id, String class_name, String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/editClassDo";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("class_id", class_id)
                .addUrlParam("class_name", class_name)
                .addUrlParam("remark", remark);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @param class_id
     * @param callBack
     * @return
     * @分类管理 删除选择的分类
     */
    public static RequestTask setDelClass(String class_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/delClass";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("class_id", class_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @商品管理 添加 商品
     */

    public static RequestTask setAddGoods(String gname, String gspec, String gbrand, String gbrand_id, String gclass, String gclass_id, String gremark,
                                          String sort_id, String is_false, String suggest_price,
                                          String gunitsmall, String gcodesmall, String unit_default,
                                          String gunitin, String gcodein, String gcvin, String gunitbig, String gcodebig, String gcvbig,
                                          String smallprice, String ghsmallprice,
                                          String middleprice, String ghmiddleprice, String bigprice,
                                          String ghbigprice, String price_switch, String small_min_price, String middle_min_price,
                                          String large_min_price, String small_max_price, String middle_max_price, String large_max_price,
                                          String
                                                  min_stock, String max_stock, RequestCallBack<String> callBack) {
        // The parameters go out one to one under their own Java names, in the order they are
        // declared. setEditGoods repeats the same list after goods_id, so a field added to one
        // should be added to the other.
        String url = BASE_URL + "/GoodsAttr/add";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("gname", gname)
                .addUrlParam("gspec", gspec)
                .addUrlParam("gbrand", gbrand)
                .addUrlParam("gbrand_id", gbrand_id)
                .addUrlParam("gclass", gclass)
                .addUrlParam("gclass_id", gclass_id)
                .addUrlParam("gremark", gremark)
                .addUrlParam("sort_id", sort_id)
                .addUrlParam("is_false", is_false)
                .addUrlParam("suggest_price", suggest_price)
                .addUrlParam("gunitsmall", gunitsmall)
                .addUrlParam("gcodesmall", gcodesmall)
                .addUrlParam("unit_default", unit_default)
                .addUrlParam("gunitin", gunitin)
                .addUrlParam("gcodein", gcodein)
                .addUrlParam("gcvin", gcvin)
                .addUrlParam("gunitbig", gunitbig)
                .addUrlParam("gcodebig", gcodebig)
                .addUrlParam("gcvbig", gcvbig)
                .addUrlParam("smallprice", smallprice)
                .addUrlParam("ghsmallprice", ghsmallprice)
                .addUrlParam("middleprice", middleprice)
                .addUrlParam("ghmiddleprice", ghmiddleprice)
                .addUrlParam("bigprice", bigprice)
                .addUrlParam("ghbigprice", ghbigprice)
                .addUrlParam("price_switch", price_switch)
                .addUrlParam("small_min_price", small_min_price)
                .addUrlParam("middle_min_price", middle_min_price)
                .addUrlParam("large_min_price", large_min_price)
                .addUrlParam("small_max_price", small_max_price)
                .addUrlParam("middle_max_price", middle_max_price)
                .addUrlParam("large_max_price", large_max_price)
                .addUrlParam("min_stock", min_stock)
                .addUrlParam("max_stock", max_stock);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @商品管理 编辑 商品
     */

    public static RequestTask getEditGoods(String goods_id, RequestCallBack<String> callBack) {
        // Despite the get prefix, this calls the edit endpoint with only a goods id. It loads the
        // goods for editing, while setEditGoods submits the changes to editDo.
        String url = BASE_URL + "/GoodsAttr/edit";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("goods_id", goods_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask setEditGoods(String goods_id, String gname, String gspec, String gbrand, String gbrand_id, String gclass, String gclass_id, String gremark,
                                           String sort_id, String is_false, String suggest_price,
                                           String gunitsmall, String gcodesmall, String unit_default,
                                           String gunitin, String gcodein, String gcvin, String gunitbig, String gcodebig, String gcvbig,
                                           String smallprice, String ghsmallprice,
                                           String middleprice, String ghmiddleprice, String bigprice,
                                           String ghbigprice, String price_switch, String small_min_price, String middle_min_price,
                                           String large_min_price, String small_max_price, String middle_max_price, String large_max_price,
                                           String
                                                   min_stock, String max_stock, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/editDo";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("goods_id", goods_id)
                .addUrlParam("gname", gname)
                .addUrlParam("gspec", gspec)
                .addUrlParam("gbrand", gbrand)
                .addUrlParam("gbrand_id", gbrand_id)
                .addUrlParam("gclass", gclass)
                .addUrlParam("gclass_id", gclass_id)
                .addUrlParam("gremark", gremark)
                .addUrlParam("sort_id", sort_id)
                .addUrlParam("is_false", is_false)
                .addUrlParam("suggest_price", suggest_price)
                .addUrlParam("gunitsmall", gunitsmall)
                .addUrlParam("gcodesmall", gcodesmall)
                .addUrlParam("unit_default", unit_default)
                .addUrlParam("gunitin", gunitin)
                .addUrlParam("gcodein", gcodein)
                .addUrlParam("gcvin", gcvin)
                .addUrlParam("gunitbig", gunitbig)
                .addUrlParam("gcodebig", gcodebig)
                .addUrlParam("gcvbig", gcvbig)
                .addUrlParam("smallprice", smallprice)
                .addUrlParam("ghsmallprice", ghsmallprice)
                .addUrlParam("middleprice", middleprice)
                .addUrlParam("ghmiddleprice", ghmiddleprice)
                .addUrlParam("bigprice", bigprice)
                .addUrlParam("ghbigprice", ghbigprice)
                .addUrlParam("price_switch", price_switch)
                .addUrlParam("small_min_price", small_min_price)
                .addUrlParam("middle_min_price", middle_min_price)
                .addUrlParam("large_min_price", large_min_price)
                .addUrlParam("small_max_price", small_max_price)
                .addUrlParam("middle_max_price", middle_max_price)
                .addUrlParam("large_max_price", large_max_price)
                .addUrlParam("min_stock", min_stock)
                .addUrlParam("max_stock", max_stock);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @商品管理 删除 商品
     */
    public static RequestTask setDelGoods(String goods_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/del";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("goods_id", goods_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @商品管理 禁用/开启 商品
     */
    public static RequestTask setStopGoods(String goods_id, String is_close, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/stop";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("is_close", is_close)
                .addUrlParam("goods_id", goods_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * @商品管理 查询 商品
     */
    public static RequestTask getListGoods(String keyword, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsAttr/glist";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("keyword", keyword);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

}
