package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;

/**
 * Stateless entry point for the boss-side screens. Each method builds one request against BASE_URL
 * and hands it to ZPFHttpClient.send, returning the RequestTask so the caller can keep or cancel
 * it; results arrive as raw strings through the callback.
 */
public class NetApi {

    /**
     * Starts empty and is mutable, so every endpoint below resolves to a bare path until something
     * assigns the host. Each method reads it when called, not at class load, so a later assignment
     * takes effect for all calls made after it.
     */
    public static String BASE_URL = "";

    //库存预警
    public static RequestTask getYujingInfoStock(Context context,
                                                 RequestCallBack<String> callBack) {
        // The company id comes from SDApp at call time, so the request uses whichever company is
        // current when the method runs.
        final String url = BASE_URL + "/BossAlarm/depotStockLow2";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //boss库存
    public static RequestTask getBossStockList(
            Context context, String companyId, int page, int type, RequestCallBack<String> callBack) {
        // companyId is passed in rather than read from SDApp, so the caller decides which company
        // is queried. type is sent under repertory_id.
        final String url = BASE_URL + "/BossDepotStock/getDepotStock";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", companyId)
                .addUrlParam("repertory_id", type)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss库存仓库
    public static RequestTask getBossStockListname(Context context,
                                                   RequestCallBack<String> callBack) {
        // This endpoint and its siblings key the company as "org", while others use org_parent_id,
        // companyId or pid; the name must match what each path expects.
        final String url = BASE_URL + "/BossDepotStock/depot_list.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss库存品牌
    public static RequestTask getBossStockBrandList(Context context, String depot,
                                                    RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossDepotStock/depot_brand.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("depot", depot)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss库存型号
    public static RequestTask getBossStockProList(Context context, String depot, String bid,
                                                  RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossDepotStock/depot_brand_goods.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("depot", depot)
                .addUrlParam("bid", bid)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss库存盘点明细
    public static RequestTask getBossStockPrList(Context context, String depot, String bid,
                                                 RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/DepotCheck/depot_brand_goods.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("depot", depot)
                .addUrlParam("bid", bid)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss入库详情
    public static RequestTask getBossStockIntoList(Context context, int type, String starttime, String endtime,

                                                   RequestCallBack<String> callBack) {
        // type goes out as rep_id. The start and end strings are passed through unchanged, with no
        // formatting or range check here.
        final String url = BASE_URL + "/DepotIn/getRepertories";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("rep_id", type)
                .addUrlParam("start_date", starttime)
                .addUrlParam("end_date", endtime)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //boss出库详情
    public static RequestTask getBossStockOutIntoList(Context context,

                                                      int type, String starttime, String endtime,

                                                      RequestCallBack<String> callBack) {
        // Same parameter set as the inbound list, against the DepotOut path.
        final String url = BASE_URL + "/DepotOut/getRepertories";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("rep_id", type)
                .addUrlParam("start_date", starttime)
                .addUrlParam("end_date", endtime)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //boss费用
    public static RequestTask getBossCostList(Context context, String userid, String sub, String time,
                                              RequestCallBack<String> callBack) {
        // userId, sub and date are forwarded as given; null handling is left to the request
        // builder.
        final String url = BASE_URL + "/BossCost/cost_list.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("userId", userid)
                .addUrlParam("sub", sub)
                .addUrlParam("date", time)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //boss入库统计
    public static RequestTask getBossStockIntoTJList(Context context,

                                                     String brand_id, String goods_id, String starttime, String endtime,

                                                     RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/DepotIn/getStatis";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brand_id", brand_id)
                .addUrlParam("start_date", starttime)
                .addUrlParam("end_date", endtime)
                .url(url).context(context);

            // goods_id is sent only when non-empty, so a null or "" id leaves the parameter out
            // entirely rather than sending a blank value. The builder is still open here because
            // build() runs only on the return line.
            if (!TextUtils.isEmpty(goods_id)) {
                builder.addUrlParam("goods_id", goods_id);
            }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss仓库商品列表
    public static RequestTask getBossStockInfoList(Context context,

                                                   String companyId, int page, int type, String id, String pro,

                                                   RequestCallBack<String> callBack) {
        // oss is fixed at 1 on every call that sends it.
        final String url = BASE_URL + "/BossCommon/getDepotGoodsList";
        // Null becomes "", so goodsName is always sent and is empty when there is no search text,
        // unlike goods_id above, which is dropped.
        String s = TextUtils.isEmpty(pro) ? "" : pro;
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("page", page)
                .addUrlParam("goodsName", s)
                .addUrlParam("type", type)
                .addUrlParam("depot", id)
                .addUrlParam("oss", 1)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }
    //Boss获取筛选人订单
    public static RequestTask getOrderList(Context context, String companyId, int page, String mode,
                                           String shopId, String startTime, String endTime, String type,
                                           RequestCallBack<String> callBack) {
        // mode is sent under "type" and type under "order_type". Swapping the two arguments
        // changes which filter the server applies.
        final String url = BASE_URL + "/BossCommon/getShopOrder";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("page", page)
                .addUrlParam("shopId", shopId)
                .addUrlParam("type", mode)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("order_type", type)

                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }    //Boss获取筛选人历史订单

    /**
     * The value named mode is sent as shopId.
     */
    public static RequestTask getOrderListHistory(Context context, String companyId, int page, String mode,
                                                  RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossCommon/getShopOrderHistory";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("page", page)
                .addUrlParam("shopId", mode)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取查看详细订单
    public static RequestTask getOrderDetail(Context context, String id,
                                             RequestCallBack<String> callBack) {

        // Only the record id is sent.
        final String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("id", id)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取退货筛选人
    public static RequestTask getReturnList(Context context, String companyId, int page, String mode,
                                            RequestCallBack<String> callBack) {

        // mode is sent as shopId, matching the history call above.
        final String url = BASE_URL + "/BossCommon/getShopReturn";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("page", page)
                .addUrlParam("shopId", mode)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取退货详情
    public static RequestTask getReturnDetail(Context context, String return_id,
                                              RequestCallBack<String> callBack) {

        // Keyed by return_id alone, with no company parameter.
        final String url = BASE_URL + "/BossTodayTuiHuo/tuiHuoGoodsList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("return_id", return_id)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取收款筛选人
    public static RequestTask getSKJLList(Context context, String companyId, String shopId, int page,
                                          RequestCallBack<String> callBack) {

        // page is sent after shopId; parameter order in the builder does not carry meaning beyond
        // what the builder does with it.
        final String url = BASE_URL + "/BossCommon/getShopCollect";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("page", page)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取续费变更筛选人
    public static RequestTask getXLBGList(Context context, String companyId, String shopId,
                                          RequestCallBack<String> callBack) {

        // Sends companyId and shopId to the xwggList path.
        final String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取批量购买筛选人
    public static RequestTask getBatchList(Context context, String companyId, String shopId,
                                           RequestCallBack<String> callBack) {

        // Same path and parameters as the previous method.
        final String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取陈列调柜筛选人
    public static RequestTask getCLDFList(Context context, String companyId, String shopId,
                                          RequestCallBack<String> callBack) {
        // Company and shop filter only.
        final String url = BASE_URL + "/BossCommon/getDisplayExchange";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }


    // Boss获取赊欠列表
    public static RequestTask getBossSheqian(Context context, String companyId, int page,
                                             RequestCallBack<String> callBack) {
        // Paged by the page argument, starting wherever the caller counts from.
        final String url = BASE_URL + "/BossCommon/getCreditList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("page", page)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss绩效
    public static RequestTask getBossStaffPerformance(Context context, String companyId, String staffId,
                                                      String type, RequestCallBack<String> callBack) {
        // staffId is sent under "staff"; type is passed as a string.
        final String url = BASE_URL + "/Manage/getInvestigateData";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("staff", staffId)
                .addUrlParam("type", type)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //退货排行
    public static RequestTask getBossRankReturnlist(Context context, String staffId,
                                                    int page, int type, RequestCallBack<String> callBack) {
        // type is sent as time_type; the request carries only staff_id and time_type.
        final String url = BASE_URL + "/Manage/tuihuo";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("staff_id", staffId)
                .addUrlParam("time_type", type)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //销售统计
    public static RequestTask getBossSaleMonthgk(Context context, String start_time,
                                                 String end_time, RequestCallBack<String> callBack) {
        // Company is sent as pid, together with the start and end time strings.
        final String url = BASE_URL + "/Financial/xiaoshou";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取boss 退货列表
    public static RequestTask getBossRankReturn(Context context, String companyId, String userId,
                                                int page, int type, RequestCallBack<String> callBack) {
        // userId is sent as staffId.
        final String url = BASE_URL + "/BossCommon/getReturnList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("staffId", userId)
                .addUrlParam("page", page)
                .addUrlParam("type", type)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 店铺数据
    public static RequestTask getBossShopValue(Context context, String companyId, String shopId,
                                               RequestCallBack<String> callBack) {
        // Company and shop only.
        final String url = BASE_URL + "/BossCommon/getShopData";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 销售信息
    public static RequestTask getBossSaleInfoToday(Context context, String companyId, String staff_id,
                                                   int timetype, RequestCallBack<String> callBack) {
        // Two user keys go out: user_id is the logged-in user from SDApp.getUserId_2(), and
        // staff_id is the one being viewed.
        final String url = BASE_URL + "/Manage/xiaoshoue";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", companyId)
                .addUrlParam("user_id", SDApp.getUserId_2())
                .addUrlParam("staff_id", staff_id)
                .addUrlParam("time_type", timetype)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取boss 获取商品数据
    public static RequestTask getBossProData(Context context, String companyId, String staff,
                                             String shopId, int type, String startTime, String endTime,
                                             RequestCallBack<String> callBack) {
        // type is an int here but is sent under the same "type" key as the string filters
        // elsewhere.
        final String url = BASE_URL + "/BossCommon/getOrderGoods";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("type", type)
                .addUrlParam("staffId", staff)
                .addUrlParam("shopId", shopId)
                .addUrlParam("startTime", startTime)
                .addUrlParam("endTime", endTime)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 人员销售排行
    public static RequestTask getBossRankRole(Context context, String companyId, String startTime,
                                              String endTime, RequestCallBack<String> callBack) {
        // Ranked over the given time window for the company.
        final String url = BASE_URL + "/BossCommon/getStaffSaleOrder";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", companyId)
                .addUrlParam("startTime", startTime)
                .addUrlParam("endTime", endTime)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 人员排行
    public static RequestTask getBossRankRolenew(Context context,
                                                 String time, RequestCallBack<String> callBack) {
        // time is sent as "month", so callers pass a month-level value.
        final String url = BASE_URL + "/BossOa/marginlist";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("month", time)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 维护人员信息
    public static RequestTask getBossMaintainList(Context context, String userId, String time,
                                                  RequestCallBack<String> callBack) {
        // time is sent as "start".
        final String url = BASE_URL + "/ShopService/serviceList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("userId", userId)
                .addUrlParam("start", time)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 具体维护人员信息
    public static RequestTask getBossMaintainPeople(Context context, String staffId, String time,
                                                    RequestCallBack<String> callBack) {
        // Same shape as the list call, keyed by staff_id instead of userId.
        final String url = BASE_URL + "/ShopService/servicePart";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("staff_id", staffId)
                .addUrlParam("start", time)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取boss 获取维护信息
    public static RequestTask getBossMaintainDetail(Context context, String staffId, int page,
                                                    RequestCallBack<String> callBack) {
        // Paged photo list; oss is fixed at 1 as with the other picture endpoints.
        final String url = BASE_URL + "/ShopService/activitypic";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("staffId", staffId)
                .addUrlParam("page", page)
                .addUrlParam("oss", 1)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取陈列信息
    public static RequestTask getBossChenlieStaff(Context context, String shopid,
                                                  int type, RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossPayDisplay/staffdiplaylist";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);
        // shop_id is attached only when type is 1; any other type sends just the company id.
        // Adding it after url() and context() is fine because the request is not built until send.
        if (type == 1) {
            builder.addUrlParam("shop_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取具体陈列信息
    public static RequestTask getBossChenlieActive(Context context, String staffId, String shop_id,
                                                   String shopName, String activeName,
                                                   RequestCallBack<String> callBack) {
        // All four filters are sent even when empty, so the server sees blank keys rather than
        // missing ones.
        final String url = BASE_URL + "/BossPayDisplay/staffactivitylist";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("staff_id", staffId)
                .addUrlParam("shop_id", shop_id)
                .addUrlParam("shop_name", shopName)
                .addUrlParam("active_name", activeName)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取陈列详情信息
    public static RequestTask getBossChenlieDetail(Context context, String aId, int page,
                                                   RequestCallBack<String> callBack) {
        // oss is fixed at 1 and the request is keyed by id.
        final String url = BASE_URL + "/BossPayDisplay/activitypic";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("id", aId)
                .addUrlParam("oss", 1)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取路线店铺
    public static RequestTask getBossStaffRoute(Context context,
                                                RequestCallBack<String> callBack) {
        // Company id only; the whole company's routes are returned.
        final String url = BASE_URL + "/Boss/getRouteShop";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", SDApp.getCompanyId())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 今日工作
    public static RequestTask getBossMainValue(Context context,
                                               RequestCallBack<String> callBack) {
        // Keyed by the logged-in user rather than the company.
        final String url = BASE_URL + "/BossCommon/getInfo";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("userId", SDApp.getUserId_2())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 今日工作 成交明细
    public static RequestTask getBossDealList(Context context, String startTime, String endTime,
                                              RequestCallBack<String> callBack) {
        // Company is sent as pid together with the time window.
        final String url = BASE_URL + "/BossChengJiao/salesmanList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 今日工作 明细详情
    public static RequestTask getBossDealDetailList(Context context, String staffId, String startTime,
                                                    String endTime, RequestCallBack<String> callBack) {
        // staffId is sent under userId.
        final String url = BASE_URL + "/BossChengJiao/chengJiaoList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("userId", staffId)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 赊欠信息 
    public static RequestTask getBossTodaySheqianList(Context context, String time,
                                                      RequestCallBack<String> callBack) {
        // Built in a single chain; parameters may be added after url() because nothing is sent
        // until build.
        final String url = BASE_URL + "/BossSheQian/sheQiansalesmanListA";
        final Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time).build();
        return ZPFHttpClient.send(request, callBack);
    }

    //获取boss 赊欠明细
    public static RequestTask getBossTodaySheqianDetailList(Context context, String time,
                                                            String staffId,
                                                            String shopid,RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossSheQian/sheQianDetailsListA";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time)
                .addUrlParam("userId", staffId);
        // shopid is optional here. An empty or null value omits the key, so the same endpoint
        // serves both the per-shop and the whole-staff view.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 车存申请列表
    public static RequestTask getBossChecunList(Context context,
                                                RequestCallBack<String> callBack) {
        // Company is sent as "org" and nothing else.
        final String url = BASE_URL + "/BossCarportApply/apply_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 车存退回列表
    public static RequestTask getBossChecunReturnList(Context context,
                                                      RequestCallBack<String> callBack) {
        // Mirror of the apply list for returns.
        final String url = BASE_URL + "/BossCarportReturn/return_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 查看销售明细
    public static RequestTask getBossStockSaleList(Context context, String start_time,
                                                   String end_time,
                                                   RequestCallBack<String> callBack) {
        // The time window is sent as start and end.
        final String url = BASE_URL + "/BossDepotSales/order_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("start", start_time).addUrlParam("end", end_time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 当日人员列表
    public static RequestTask getBossTodayQinglist(Context context, String time,
                                                   RequestCallBack<String> callBack) {
        // The day is sent as "date".
        final String url = BASE_URL + "/BossQing/staff_list.html";
        Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("date", time).build();
        return ZPFHttpClient.send(request, callBack);
    }

    //获取boss 当日人员明细
    public static RequestTask getBossTodayQingDetaillist(Context context, String time,
                                                         String staffId,
                                                         RequestCallBack<String> callBack) {
        // The same day filter as the staff list plus uid for one person.
        final String url = BASE_URL + "/BossQing/staff_detail.html";
        Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("date", time).addUrlParam("uid", staffId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //获取boss 获取赊欠人的信息
    public static RequestTask getBossTodaySheqianDetaillist(Context context, String time,
                                                            String staffId,
                                                            RequestCallBack<String> callBack) {
        // Unlike the "A" variant above, this version has no optional shop filter.
        final String url = BASE_URL + "/BossSheQian/sheQianDetailsList";
        Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time)
                .addUrlParam("userId", staffId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //Boss 获取具体的赊欠人的详细信息
    public static RequestTask getBossTodaySheqianOrderDetail(Context context, String id,
                                                             RequestCallBack<String> callBack) {
        // Only the order id is sent; no company scoping is added here.
        final String url = BASE_URL + "/BossSheQian/sheQiansingleOrder";
        Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("orderId", id)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
}
