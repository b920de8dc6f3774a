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
import java.util.ArrayList;

/**
 * Static helpers that build and send HTTP requests for sales, orders, stock, payments and displays.
 */
public class NetApi {
    public static String BASE_URL = "";

    /**
     * Sends the user as "userId" and the company as "org", one returned-goods list per date.
     */
    public static RequestTask getReturnGoodsList(Context context,String companyId,String userId,String date, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportReturn/carportReturn";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("org", companyId).addUrlParam("date", date);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * A tp of 0 sends every stocked item to the depot; any other tp uses the partial endpoint, but
     * goodsIds is only read when tp is exactly 1.
     */
    public static RequestTask clearStock(Context context,String companyId,String userId,String storeId,int tp,ArrayList<String>  goodsIds,RequestCallBack<String> callBack) {
        String u="";

        // This check treats every nonzero tp as partial, while the goodsIds check below requires
        // tp to equal 1. A tp of 2 therefore hits the partial endpoint without sending goodsIds.
        if(tp==0) {
            u="/CarportReturn/addAllCarToDepot";
        }else{
            u="/CarportReturn/addSomeCarToDepot";
        }
        String url = BASE_URL + u;
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("depotId", storeId).addUrlParam("companyId",companyId);
        // Builds a comma-joined id list by adding "id," for each entry and then cutting the final
        // character. For ids a, b and c the text grows to "a,b,c," and is sent as "a,b,c".
        String isd="";
        if(tp==1){
            // When tp is 1, goodsIds must be non-null and hold at least one id. A null list throws
            // in the loop. An empty list leaves isd empty, so substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            for(String s:goodsIds){
                isd+=(s+",");
            }
            builder.addUrlParam("goodsIds", isd.substring(0,isd.length()-1));
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * The goods selection is passed as one preformatted string, which the caller must build. This
     * method does no joining or trimming.
     */
    public static RequestTask clearStock2(Context context,String companyId,String userId,String storeId,String goodsList,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportReturn/addCarToDepot";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("depotId", storeId).addUrlParam("goodsList",goodsList).addUrlParam("companyId",companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getVisitDatas(Context context,String companyId,String userId, String time, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Action/getActionList";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("companyId", companyId).addUrlParam("time", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask addShouKuan(Context context, String companyId,String userId, String shopId, String money, String content, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CollectMoney/addCollectMoney";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId).addUrlParam("companyId", companyId)
                .addUrlParam("collTotalMoney", money)
                .addUrlParam("remark", content).addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask searchShouKuan(Context context, String companyId,String userId, String shopName, String startTime, String endTime, String startMoney, String endMoney, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CollectMoney/GetCollectList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId).addUrlParam("companyId", companyId)
                .addUrlParam("shopName", shopName).addUrlParam("startTime", startTime)
                .addUrlParam("endTime", endTime).addUrlParam("startMoney", startMoney).addUrlParam("endMoney", endMoney)
                .addUrlParam("page", page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Only userId and page are sent. The time filter is added only when istd is 0, and the request
     * is sent as GET.
     */
    public static RequestTask getSheqianList(Context context, int type,int istd,String companyId,String userId,String shopId,String time,int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesOrder/getCreditorsListS";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId",userId).addUrlParam("page",page);
        if(istd==0){
            builder.addUrlParam("time",time);
        }
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSheqianDetail(Context context,String companyId,String orderId,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesOrder/getCreditorsDetail";
        Request.Builder builder = new Request.Builder().url(url)
                .addUrlParam("companyId",companyId).addUrlParam("order_code",orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Sends "time" as the start and adds "endtime" only when it is non-empty and startime does not
     * end with it. So equal start and end values send a single-day request, and a null startime
     * throws when endtime is non-empty. The request goes out as GET.
     */
    public static RequestTask getSaleToday(Context context, String companyId,String userId,String startime,String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getDayMoney";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", startime)
                .addUrlParam("companyId",companyId).addUrlParam("userId",userId);
        if(!TextUtils.isEmpty(endtime)){
            if(!startime.endsWith(endtime))
                builder.addUrlParam("endtime",endtime);
        }
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Uses the same endpoint and end-time rule as getSaleToday, but filters by shop instead of
     * user.
     */
    public static RequestTask getShopSaleToday(Context context, String companyId,String shopID,String startime,String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getDayMoney";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", startime)
                .addUrlParam("companyId",companyId).addUrlParam("shopId",shopID);
        if(!TextUtils.isEmpty(endtime)){
            if(!startime.endsWith(endtime))
                builder.addUrlParam("endtime",endtime);
        }
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getAlarm(Context context, String uid, String org_parent_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplays/getTimeLimit";
        Request.Builder builder = new Request.Builder().url(url).addUrlParam("uid", uid).addUrlParam("org_parent_id", org_parent_id).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The shop filter is added only when shopId is non-empty, so an empty or null shopId asks for
     * the unfiltered result.
     */
    public static RequestTask getSaleMonth(Context context, String companyId,String userId,String shopId, String time, int page, String type, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getMonthPro";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("type", type).addUrlParam("userId", userId);
        if(!TextUtils.isEmpty(shopId))
            builder.addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Like getSaleMonth, an empty or null shopId leaves out the shop filter.
     */
    public static RequestTask getSaleMonthRep(Context context,String companyId,String userId,String shopId, String time, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getMonthChangeCount";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("userId", userId);
        if(!TextUtils.isEmpty(shopId))
            builder.addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getReturnMonth(Context context, String companyId,String userId,String time, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesReturn/getMonthReturn";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientAllOrderInfo(Context context,String companyId,String userId,String shopid,String shopname,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/orderCommon/orderPrint";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("shopname", shopname).addUrlParam("shopid", shopid)
                .addUrlParam("companyId",companyId).addUrlParam("userId",userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Company and staff ids come from SDApp rather than from parameters. "end_time" is sent only
     * when the two times differ, and a null starttime throws NullPointerException on the equals
     * call.
     */
    public static RequestTask getPrientAllOrderInfoForday(Context context,String starttime,String endtime,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/sumSales";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", starttime)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2()).addUrlParam("time", starttime);
        if(!starttime.equals(endtime)){
            builder.addUrlParam("end_time", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Same request as getPrientAllOrderInfoForday plus a "type" parameter.
     */
    public static RequestTask getPrientAllOrderInfoFordayForType(Context context,String starttime,String endtime,int type,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/sumSales";
        // A type of 3 is sent to the server as 9, and every other value is passed through
        // unchanged.
        if(type==3){
            type=9;
        }
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", starttime)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("time", starttime)
                .addUrlParam("type", type);
        // As in the untyped variant, equal start and end times send only the start time.
        if(!starttime.equals(endtime)){
            builder.addUrlParam("end_time", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientRepOrderInfo(Context context,String change_id,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ChangeOrder/getChangeOrderDetial";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("change_id", change_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getOrderDetail(Context context,String companyId,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getOrderDetail";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("companyId", companyId).addUrlParam("orderId", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The order detail endpoints below all take the company from SDApp, sent as "org" or
     * "org_parent_id", so they depend on the logged-in state held there.
     */
    public static RequestTask getStockSaleOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossDepotSales/order_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChecunOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportApply/apply_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChecunReturnOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportReturn/return_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The order id is sent under the name "depot_in_code".
     */
    public static RequestTask getBossInStockOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/DepotIn/getDeptInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org_parent_id", SDApp.getCompanyId()).addUrlParam("depot_in_code", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The order id is sent under the name "depot_out_code".
     */
    public static RequestTask getBossOutStockOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/DepotOut/getDeptInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org_parent_id", SDApp.getCompanyId()).addUrlParam("depot_out_code", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 作废  订单
    public static RequestTask CancleOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CancelCarOrder/cancelCarOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Approves a stock application, sending the current company and user from SDApp with the order
     * id.
     */
    public static RequestTask OkOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportApply/pass_apply.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("uid", SDApp.getUserId_2()).addUrlParam("id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * Approves a stock return, with the same parameters as OkOrder.
     */
    public static RequestTask OkReturnOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportReturn/pass_return.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("uid", SDApp.getUserId_2()).addUrlParam("id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 删除兑付订单
    public static RequestTask CancleClOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/CancelCash";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 预定作废
    public static RequestTask CancleYDOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CancelCarOrder/cancelYuOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货作废
    public static RequestTask CancleOrderForReturn(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CancelCarOrder/cancelTuiOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("return_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //换货作废
    public static RequestTask CancleOrderForReP(Context context,String order_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CancelCarOrder/cancelChangeOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("change_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The user comes from SDApp instead of a parameter, unlike most list calls here.
     */
    public static RequestTask getShopLastInfo(Context context,String companyId,String shopId,RequestCallBack<String> callBack) {
        String url = BASE_URL+"/Mobile/getShopData";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("companyId", companyId)
                .addUrlParam("userId",SDApp.getUserId_2()).addUrlParam("shopId",shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * Lists stock applications that are not yet received for the given company and user.
     */
    public static RequestTask getStockSureList(Context context,String companyId,String userId,RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/getNotReceiving";
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId).addUrlParam("userId", userId).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * The id is sent as "orderId".
     */
    public static RequestTask getStockSureDetialList(Context context,String companyId,String id,RequestCallBack<String> callBack) {

        String url = BASE_URL+"/CarportApply/getApplyDetail";
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId)
                .addUrlParam("orderId",id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    // 申请详情接口
    public static RequestTask getApplyDetialList(Context context,String applyid, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/carport_apply_detail.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("apply_id",applyid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 申请作废接口
    public static RequestTask cancelApplyDetail(Context context,String applyid, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/cancel_carport_apply.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("apply_id",applyid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货 详情接口
    public static RequestTask getCarprotReturnDetialList(Context context,String return_id, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportReturn/detail.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("return_id",return_id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货 作废 接口
    public static RequestTask cancelCarportReturn(Context context,String return_id, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportReturn/cancel.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("return_id",return_id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //提交入库接口
    public static RequestTask sendStockSure(Context context,String companyId,String userId,String id, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/submitApplyGoods";
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId)
                .addUrlParam("userId", userId).addUrlParam("orderId",id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * Only the application id is sent, as "apply_id", with no company or user.
     */
    public static RequestTask sendStockCancle(Context context, String id, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/cancelReceiving";
        Request.Builder builder = new Request.Builder().addUrlParam("apply_id", id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 陈列列表
    public static RequestTask getDisplayAct(Context context, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/PayDisplays/getDisplayList";
        Request.Builder builder = new Request.Builder().addUrlParam("pid", SDApp.getCompanyId()).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 陈列方式对
    public static RequestTask getDisplaylist(Context context, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/PayDisplay/ModelPairs";
        Request.Builder builder = new Request.Builder().addUrlParam("shop_id", shopid).addUrlParam("org_id", SDApp.getCompanyId()).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 陈列方式详情
    public static RequestTask getDisplayDetail(Context context, String model_id, RequestCallBack<String> callBack) {
        // The "oss" parameter is always sent as 1 on this call.
        String url = BASE_URL+"/PayDisplay/ModelInfo";
        Request.Builder builder = new Request.Builder().addUrlParam("model_id", model_id)
                .addUrlParam("org_id", SDApp.getCompanyId()).addUrlParam("oss", 1).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //获取陈列类型列表
    public static RequestTask getDisplayType(Context context, String aid, RequestCallBack<String> callBack) {
        String url = BASE_URL+"/PayDisplays/getDisplayTypeList";
        Request.Builder builder = new Request.Builder().addUrlParam("aid", aid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取预存订单列表
    public static RequestTask getYufuOrderList(Context context, String pid,String uid, String shopId, RequestCallBack<String> callBack) {
        String url = BASE_URL +"/PredepositActivity/yuCunOrderList.html";
        // Logs the full request URL at error level on every call.
        Log.e("MSG","地址--"+url);
        Request.Builder builder = new Request.Builder().url(url).context(context);
        if(!TextUtils.isEmpty(pid)){
            builder.addUrlParam("pid", pid);
        }
        if(!TextUtils.isEmpty(uid)){
            builder.addUrlParam("userid", uid);
        }
        if(!TextUtils.isEmpty(shopId))
            builder.addUrlParam("shopid", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
}
