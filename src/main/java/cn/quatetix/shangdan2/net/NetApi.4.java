package cn.quatetix.shangdan2.net;

import android.content.Context;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity;
import java.util.ArrayList;

/**
 * Static helpers that build server request URLs and parameters,
 * then send them through the HTTP client.
 */
public class NetApi {

    /**
     * 公司信息
     */
    public static RequestTask getCompanyInfo(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/Org/getOrgMessage";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        // The user id and company id are read from SDApp at call time, so the request reflects
        // whoever is logged in when it is sent.
        builder.addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("oss", 1)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * This sends the deposit identifiers exactly as passed, with no session ids added. The server
     * identifies the record from these three values alone.
     */
    public static RequestTask getPrinteYckInfo(Context context, String yufuid, String shopid, String yufushopid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/yuCunKuanBalance.html";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        // The three deposit ids are forwarded unchanged. A null here is left to the builder to
        // handle.
        builder.addUrlParam("yufuid", yufuid)
                .addUrlParam("shopid", shopid)
                .addUrlParam("yufushopid", yufushopid);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 打印车销库存
     */
    public static RequestTask getPrinteStockInfo(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/CarportStock/goodsList.html";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        // The car-stock list needs no argument from the caller. Company and staff come from the
        // current session.
        builder.addUrlParam("companyId", SDApp.getCompanyId())
                .addUrlParam("staffId", SDApp.getUserId_2());

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 打印仓库库存
     */
    public static RequestTask getPrinteStockInfo(Context context, String stockId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossDepotStock/depot_goodsList";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        builder.addUrlParam("org", SDApp.getCompanyId()).addUrlParam("depot", stockId);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * The caller's url is used as given, with no BASE_URL prefix and no parameters added. It may
     * therefore point at any host, and the callback is raw-typed.
     */
    public static RequestTask getCompanyImg(Context context, String url, RequestCallBack callBack) {

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 获取清欠列表
     */
    public static RequestTask getQingQianList(Context context, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/OrderCommon/getQingQianList";

        // Parameters may be added before url(), because the builder collects them independently of
        // the URL. The same order appears throughout.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("orderId", id)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 提交清欠单
     */
    public static RequestTask submitQingQian(Context context, int payStyle, String id, String realPrice, String mark, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/OrderCommon/submitQian";

        // payStyle is passed as an int parameter, while the amounts are passed as preformatted
        // strings. No numeric check is done here.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("orderId", id)
                .addUrlParam("pay_style", payStyle)
                .addUrlParam("price", realPrice)
                .addUrlParam("mark", mark)
                .addUrlParam("uId", SDApp.getUserId_2())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }


    /**
     * 批量提交清欠单
     */
    public static RequestTask submitQingQianpl(Context context, int payStyle, ArrayList<ShopSheqianActivity.OrderIdBean> list, String realPrice, String totalmoney, String mark, String shopid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/OrderCommon/submitQianAll";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pay_style", payStyle)
                .addUrlParam("price", realPrice)
                .addUrlParam("totalmoney", totalmoney)
                .addUrlParam("mark", mark)
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("companyid", SDApp.getCompanyId())
                .addUrlParam("shopid", shopid)
                .url(url)
                .context(context);

        // The order list is wrapped as {"data":[...]} and sent as one parameter string. For two
        // beans the value is {"data":[<bean1>,<bean2>]}, and an empty list gives {"data":[]}. The
        // server receives a JSON text here, not repeated orderId parameters.
        builder.addUrlParam("orderId", "{\"data\":" + JsonUtil.toJson(list) + "}");

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 预存款收款列表
     */
    public static RequestTask getYckShouList(Context context, String shopId, String yufuId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/yuFuShouList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopid", shopId)
                .addUrlParam("id", yufuId)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 预存款订单详情
     */
    public static RequestTask getYckDetail(Context context, String shopId, String yufuId, String yufushopid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/yuCunOrderDetail.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopid", shopId)
                .addUrlParam("yufuid", yufuId)
                .addUrlParam("yufushopid", yufushopid)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }


    /**
     * 预存款配送记录
     */
    public static RequestTask getYckSongList(Context context, String shopId, String yufuId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/ArrGoodRecord";

        // This endpoint uses snake_case keys (shop_id, staff_id), while others use shopid or
        // shopId. Each key must match its own endpoint.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .addUrlParam("yufuid", yufuId)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 提交预存款收款
     */
    public static RequestTask submitYckShouKuan(Context context, String shopId, String yufuId, String yufuOrderNo, String realPrice, String mark, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/yuFuShou";

        // The names cross over here: the yufuid parameter carries yufuOrderNo, and the id
        // parameter carries yufuId. Swapping them to match by name changes what the server
        // receives.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopid", shopId)
                .addUrlParam("yufuid", yufuOrderNo)
                .addUrlParam("id", yufuId)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("realPrice", realPrice)
                .addUrlParam("mark", mark)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask YckSk(Context context, String shopId, String yufuId, String yufushopid, String realPrice, String mark, String pay_type, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/yuFuShou.html";

        // The payment type is sent as a string here, unlike the int pay_style used in the
        // settlement calls.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopid", shopId)
                .addUrlParam("yufuid", yufuId)
                .addUrlParam("yufushopid", yufushopid)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("realPrice", realPrice)
                .addUrlParam("mark", mark)
                .addUrlParam("pay_type", pay_type)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }


    /**
     * 余款清欠
     */
    public static RequestTask Yckqk(Context context, String shopId, String yufuId, String yufushopid, String realPrice, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/qingqianYu.html";

        // The amount goes under "money" even though the argument is named realPrice.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .addUrlParam("yufuid", yufuId)
                .addUrlParam("yufushopid", yufushopid)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("money", realPrice)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 预存款清欠
     */
    public static RequestTask YckQingkuan(Context context, String shopId, String yufuId, String money, String yufuOrderId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/qingqianYu";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .addUrlParam("yufuid", yufuId)
                .addUrlParam("money", money)
                .addUrlParam("yufuOrderId", yufuOrderId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * Every URL here is built by prefixing this value when the helper runs. It must hold the
     * server root before any call, or the URL is just the bare path. Because it is public and
     * mutable, changing it redirects all later requests.
     */
    public static String BASE_URL="";
    /**
     * 提交预存订单
     */
    public static RequestTask submitYck(Context context, String shopId, String yufuId, String orderPrice, String realPrice, String zsPrice, String mark, String priceid, ArrayList<YCKAddActivity.smbGoods> goodslist, ArrayList<YCKAddActivity.smbGoods> givelist, String payType, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/addYuCunOrder.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("shopId", shopId)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("yufuId", yufuId)
                .addUrlParam("hdMoney", orderPrice)
                .addUrlParam("money", realPrice)
                .addUrlParam("zsMoney", zsPrice)
                .addUrlParam("mark", mark)
                .addUrlParam("priceId", priceid)
                .addUrlParam("goodsList", JsonUtil.toJson(goodslist))
                .addUrlParam("giveList", JsonUtil.toJson(givelist))
                .addUrlParam("pay_type", payType)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 提交费用申请
     */
    public static RequestTask submitCost(Context context, String money, String mark, String subid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/Cost/cost_apply.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("money", money)
                .addUrlParam("sub_id", subid)
                .addUrlParam("remark", mark)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 获取预存款活动
     */
    public static RequestTask getYckAct(Context context, String shopid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/getYuCunList.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("shopid", shopid)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取该项费用的科目类型
     */
    public static RequestTask getYckmoneylist(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/Cost/cost_subject.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取此客户的所有预存款档
     */
    public static RequestTask getAllYckProOrder(Context context, String shopId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/getYuCunOrderGoods";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取此客户所有的预存款
     */
    public static RequestTask getAllYckPro(Context context, String shopId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/YuCun/getYuCunGoods";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopId", shopId)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取此预存款的所有商品
     */
    public static RequestTask getYckPros(Context context, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PredepositActivity/getYuCunDetail.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("yufuid", id)
                .addUrlParam("pid", SDApp.getCompanyId())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //根据预付id获取预存商品列表
    public static RequestTask getYckProsForPro(Context context, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/Yufu/getYufuGoodList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("yufuid", id)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 添加累计促销
     */
    public static RequestTask addLjcx(Context context, String shopId, String actId, String typeId, String startTime, String endTime, String id, String num, String unit, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/LeiJi/addLeiJi";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("acti_id", actId)
                .addUrlParam("disp_id", typeId)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("shop_id", shopId)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("goodsid", id)
                .addUrlParam("num", num)
                .addUrlParam("activity_cv", unit)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 申请费用
     */
    public static RequestTask addMoney(Context context, String amount, String reason, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/CostApplication/addApplication";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("user_id", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("amount", amount)
                .addUrlParam("reason", reason)
                .addUrlParam("cost_class", id)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取所有的费用
     */
    public static RequestTask getAllFys(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/CostApplication/applications";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取所有的累计活动
     */
    public static RequestTask getAllLjActs(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/LeiJi/getLeiJiName";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取更新的APK信息
     */
    public static RequestTask getApkInfo(Context context, int code, RequestCallBack<String> callBack) {

        // The numeric version code is sent so the server can compare it with the latest build.
        String url = BASE_URL + "/Upgrade/index.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("version", code)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 累计陈列类型
     */
    public static RequestTask getLeijiType(Context context, String aid, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/LeiJi/getLeijiType";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("proid", aid)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 累计陈列详情
     */
    public static RequestTask getLeijiDetail(Context context, String shopId, String unit, String bTime, String eTime, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/LeiJi/getLeiJiInfoList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shopId", shopId)
                .addUrlParam("cvId", unit)
                .addUrlParam("beginTime", bTime)
                .addUrlParam("endTime", eTime)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 申请费用详情
     */
    public static RequestTask getMoneyApplyDetail(Context context, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/CostApplication/getApplicationInfo";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("application_id", id)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 撤销费用申请
     */
    public static RequestTask getMoneyCancle(Context context, String id, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/Cost/del_cost.html";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("id", id)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取所有累计促销
     */
    public static RequestTask getAllLjcx(Context context, String shopId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/LeiJi/getLeiJiList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("shopId", shopId)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getAllChenlieActive(Context context, RequestCallBack<String> callBack) {

        // This reaches the same endpoint as getChenlieActive, but without shopId and without
        // forcing POST.
        String url = BASE_URL + "/PayDisplays/getShopDisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieActive(Context context, String shopId, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PayDisplays/getShopDisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("shopId", shopId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        // Only a few calls switch the method explicitly. The others send with whatever default the
        // built Request carries, so copying this line into another helper changes how its
        // parameters travel.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplay(Context context, String shopId, RequestCallBack<String> callBack) {

        // This shares its endpoint with getChenlieDisplayAll. This variant filters by shop_id,
        // while the other pages results by name filters.
        String url = BASE_URL + "/PayDisplay/DisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCWPX(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/goodsBrankList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The number is passed through as text. Its meaning is defined by the server's getweek
     * endpoint.
     */
    public static RequestTask getBBGLWeeks(Context context, String number, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/getweek";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("number", number)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBBGLMonths(Context context, String number, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/getmonth";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("number", number)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWDP(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/goodsinfoList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplayAll(Context context, int page, String shopName, String activeName, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PayDisplay/DisplayList";

        // page is an int. Empty shopName or activeName values are still sent, not skipped.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("shop_name", shopName)
                .addUrlParam("active_name", activeName)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWSalePx(Context context, int page, String month, String brank_id, String startTime, String endTime, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/salesListByBrand";

        // month together with start_time and end_time are all sent, even when empty. Only the
        // brand id is optional.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("month", month)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);

        // The brand filter is added only when non-empty, so a null or empty brank_id omits the key
        // entirely rather than sending a blank value.
        if (!StringUtils.isEmpty(brank_id)) {
            builder.addUrlParam("brank_id", brank_id);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWSaleGoods(Context context, int page, String month, String gid, String startTime, String endTime, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/BossGraph/salesListByGoods";

        // This follows the same parameter rules as getCWSalePx, except that the optional filter is
        // the goods id.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("month", month)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);

        // As with the brand list, the goods filter is omitted when gid is null or empty, and the
        // request then covers all goods.
        if (!StringUtils.isEmpty(gid)) {
            builder.addUrlParam("gid", gid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

}
