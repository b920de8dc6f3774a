package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;

/**
 * Static helpers that build and send HTTP requests for boss-side reports,
 * finance, stock, visits and orders.
 */
public class NetApi {
    /**
     * Empty until assigned elsewhere; every URL here is built by plain concatenation at call time,
     * so a request made before assignment goes to a bare path such as "/Financial/lirun".
     */
    public static String BASE_URL = "";

    //get老板今日销售-业务员销售列表
    public static RequestTask getBossTodaySaleOrder(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodaySales/salesmanSalesList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get老板今日销售与业务员-商品
    public static RequestTask getBossTodaySalePro(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodaySales/goodsList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Same parameters as the two methods above, for the goodsPromotion endpoint.
     */
    public static RequestTask getBossTodaySaleCxp(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodaySales/goodsPromotion";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get初始退货列表
    public static RequestTask getBossReturnList(Context context, String start_time, String end_time, int type, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/tuihuo";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time);
        // The shop filter depends on type rather than on shopid: only type 1 sends shopid, and it
        // is sent even when empty or null. Any other type drops it, even when a shop is given.
        if (type == 1) {
            builder.addUrlParam("shopid", shopid);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get今日退货列表
    public static RequestTask getBossTodayReturnList(Context context, String start_time, String end_time, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodayTuiHuo/tuiHuoList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                ;
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("cust_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get 查询初始销售统计
    public static RequestTask getBossCWXiaoshouList(Context context, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/xiaoshou";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("starttime", startTime)
                .addUrlParam("endtime", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    public static RequestTask getBossCWsaleCostList(Context context, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/cuxiao";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("starttime", startTime)
                .addUrlParam("endtime", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    public static RequestTask getBossCWYck(Context context, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/yucunkuan";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * cust_id is optional here and is added only when shopid is non-empty.
     */
    public static RequestTask getBossCWchenlieCostList(Context context, String startTime, String endTime, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/chenlie";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("starttime", startTime)
                .addUrlParam("endtime", endTime);
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("cust_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getBossCWqianKuanList(Context context, String starttime, String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/qiankuan";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", starttime)
                .addUrlParam("end_time", endtime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * No company id is sent, only the shop. type is optional and is omitted when null or empty.
     */
    public static RequestTask getBossShopSheqianList(Context context, String shopid, String type, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossAlarm/getCustSheqianDetail";
        Request.Builder request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("cust_id", shopid)
                ;
        if (!TextUtils.isEmpty(type)){
            request.addUrlParam("type", type);
        }
        return ZPFHttpClient.send(request.build(), callBack);
    }
    //get老板首页
    public static RequestTask getBossmaindata(Context context, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodayIncome/todaysells";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    public static RequestTask getBossmaindata(Context context, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodayIncome/todaysells";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start", startTime)
                .addUrlParam("end", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * Sends both the company id and the current user's id from SDApp.getUserId_2().
     */
    public static RequestTask getBossCxCostData(Context context,String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossPromotionCost/PromotionCost";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time)
                .addUrlParam("user_id", SDApp.getUserId_2())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    public static RequestTask getBossjinrishouyi(Context context,String starttime,String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossTodayIncome/jinrishouyi";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", starttime)
                .addUrlParam("end_time", endtime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * The company goes as org_parent_id here, while the other Financial calls above use pid.
     */
    public static RequestTask getBossScoreData(Context context,String startTime,String endTime,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/gaikuang";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * type is sent unchanged as an int.
     */
    public static RequestTask getBossTBData(Context context, int type, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossGraph/salesStatus";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("type", type)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * The int type goes under the key "showtype", not "type".
     */
    public static RequestTask getBossBBGLData(Context context, int type, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossGraph/bossView";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("showtype", type)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * page is sent as "p" and the company as "parentid".
     */
    public static RequestTask getPandian(Context context, int page, int type, RequestCallBack<String> callBack) {
        // Maps the int type to the server's shownum value. 2 gives "all"; every other value,
        // including 1 and 0, gives "month".
        String tp = "month";
        if (type == 2) {
            tp = "all";
        }
        String url = BASE_URL + "/BossStock/countstock";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("parentid", SDApp.getCompanyId())
                .addUrlParam("p", page)
                .addUrlParam("shownum", tp)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * Lists products in one stock count identified by act_id.
     */
    public static RequestTask getPandianInfoPro(Context context, String acid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossStock/getProductByAct";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("parentid", SDApp.getCompanyId())
                .addUrlParam("act_id", acid)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * Lists customers for one product within one stock count.
     */
    public static RequestTask getPandianInfoShop(Context context, String acid, String goodid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossStock/getCustomerByGoodid";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("parentid", SDApp.getCompanyId())
                .addUrlParam("act_id", acid)
                .addUrlParam("goodid", goodid)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    public static RequestTask getBossyueduly(Context context, RequestCallBack<String> callBack) {
        // addUrlParam is called before url() here. This builder chain accepts that order, as
        // several methods below also do.
        String url = BASE_URL + "/Financial/yuedulirun";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Sends both the company id and the current user's id.
     */
    public static RequestTask getBosshomeGrid(Context context, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossChengJiao/getNum";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("user_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    /**
     * page is sent under the key "page" here, unlike "p" in the stock queries.
     */
    public static RequestTask getBossYCKlist(Context context,String shopid, int page,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossPlanFund/getSPList";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("cust_id", shopid)
                .addUrlParam("page", page)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    /**
     * No company id is sent. The prepayment is identified by yufuid and shopid alone, and type is
     * passed as a string.
     */
    public static RequestTask getBossYCKyufugoodlist(Context context,String shopid,String yufuid,String type,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossPlanFund/yuFuOrderInfoGoods";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("shopid",shopid)
                .addUrlParam("yufuid", yufuid)
                .addUrlParam("type",type)
                .url(url)
                .context(context);
        // This is the only request in this class that calls setMot explicitly. Every other method
        // uses the builder's default method.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Sends only yufuid and shopid, with no company id.
     */
    public static RequestTask getBossYCKshoukuanlist(Context context,String yufuid,String shopid,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossPlanFund/yuFuShouList";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("yufuid",yufuid)
                .addUrlParam("shopid", shopid)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    /**
     * Same two keys as the receipt list, for the order list of one prepayment.
     */
    public static RequestTask getBossYCKInfoData(Context context, String yufuid,String shopid,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossPlanFund/yuFuOrderList";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("yufuid",yufuid)
                .addUrlParam("shopid", shopid)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    public static RequestTask getBosslirun(Context context, String start_time,String end_time,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/lirun";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    public static RequestTask getBosslirunpm(Context context, String start_time, String end_time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/lirunpm";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * brand_id narrows the per-brand ranking from getBosslirunpm to one brand over the same range.
     */
    public static RequestTask getBosslirunpmDetail(Context context, String brand_id,String start_time,String end_time,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Financial/lirunpmxx";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                .addUrlParam("brand_id",brand_id)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    /**
     * org_parent_id comes from the caller here rather than SDApp.getCompanyId(), so it can query
     * another company's id. oss is always sent as 1, and time is sent under the key "start".
     */
    public static RequestTask getBossShopLog(Context context, String staff_id, String org_parent_id, int type, String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ShopService/servicePartInfo";
        Request request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("oss", 1)
                .addUrlParam("staff_id", staff_id)
                .addUrlParam("start", time)
                .addUrlParam("org_parent_id", org_parent_id)
                .addUrlParam("type", type)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * The date goes under the key "day".
     */
    public static RequestTask getBossStaffSalesList(Context context,String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossOa/getSaleslistByStaff";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("day", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getBossStaffVistList(Context context,String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossOa/staffvistlist";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("day", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Company and salesman come from the caller, not from SDApp.
     */
    public static RequestTask getBossWorkTime(Context context, String companyId,
                                              String salemanId, String startday, String endday, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossOa/worktime";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("saleman_id", salemanId)
                .addUrlParam("startday", startday)
                .addUrlParam("endday", endday);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * Range keys are "start" and "end", without the _time suffix.
     */
    public static RequestTask getBossGraph(Context context, String companyId, String start, String end, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossGraph/getgraph";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("start", start)
                .addUrlParam("end", end)
                .addUrlParam("org_parent_id", companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBossVisit(Context context, String companyId,
                                           String salemanId, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossOa/getvisit";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("saleman_id", salemanId)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * This endpoint uses camelCase keys, and the date goes as "today".
     */
    public static RequestTask getBossVisitList(Context context, String userId,
                                               String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossActionManage/visitList.html";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", SDApp.getCompanyId())
                .addUrlParam("userId", userId)
                .addUrlParam("today", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * Range keys are "start" and "end" here, although the arguments are named start_time and
     * end_time.
     */
    public static RequestTask getBossGoodShopData(Context context, String companyId,
                                                  String goodId, String start_time, String end_time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossGraph/goodsShopdate";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("good_id", goodId)
                .addUrlParam("start", start_time)
                .addUrlParam("end", end_time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * type is accepted but never added to the request, so every value yields the same query.
     */
    public static RequestTask getBossSalesListByShops(Context context, int type,
                                                      String companyId, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossGraph/salesListByshops";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


//	start_date	Y	String	时间（历史）年月日
//	org_parent_id	Y	String	公司id,
//	staff_id	Y	String	员工id(是在职 员工/老板 )
//	end_date	String	时间结束（历史）年月日
//	cust_id	Y	String	商户id

    public static RequestTask getShopOrder(Context context, String companyId, String userId, String startime,
                                           String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getHistoryOrders";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("start_date", startime)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("cust_id", userId);
        // The end date is sent only when it is non-empty and the start string does not end with
        // it. For a single-day query like start "2020-01-05" and end "2020-01-05", end_date is
        // omitted. startime must be non-null here, or endsWith throws a NullPointerException.
        if (!TextUtils.isEmpty(endtime) && !startime.endsWith(endtime)) {
            builder.addUrlParam("end_date", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * The company is sent under the key "org", and the staff id as "userId".
     */
    public static RequestTask getCarportApplyHistory(Context context, String companyId, String start,
                                                    String end, String staffID, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportApply/all_apply_list";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("start_time", start)
                .addUrlParam("userId", staffID);
        // Unlike getShopOrder, the emptiness check is on start, not end. A null end with a
        // non-empty start makes endsWith throw a NullPointerException. When start equals end, or
        // ends with it, end_time is left out and only start_time goes to the server.
        if (!TextUtils.isEmpty(start) && !start.endsWith(end)) {
            builder.addUrlParam("end_time", end);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCarportReturnHistory(Context context, String companyId, String start,
                                                    String end, String staffID, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportReturn/all_return_list";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("start_time", start)
                .addUrlParam("userId", staffID);
        // Same rule as the apply history: end_time is added only for a non-empty start that does
        // not end with end. A null end throws a NullPointerException from endsWith.
        if (!TextUtils.isEmpty(start) && !start.endsWith(end)) {
            builder.addUrlParam("end_time", end);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Keys are camelCase: companyId and staffId.
     */
    public static RequestTask getCarportStock(Context context, String companyId, String staffID,
                                              RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportStock/boss_goodsList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("staffId", staffID);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //p	Y	当前第几页
    //org	Y	String	所属公司id
    //depotId	Y	String	仓库id
    //goodsId	Y	String	商品id
    public static RequestTask getDepotStock(Context context, String companyId, String goodsID,
                                            String depotID, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossDepotStock/depotLog";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("p", page)
                .addUrlParam("depotId", depotID)
                .addUrlParam("goodsId", goodsID);

        // Logs every request parameter at error level under the tag "666" on each call.
        Log.e("666", "companyId: " + companyId);
        Log.e("666", "goodsID: " + goodsID);
        Log.e("666", "depotID: " + depotID);
        Log.e("666", "page: " + page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

}
