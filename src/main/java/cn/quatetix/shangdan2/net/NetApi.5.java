package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddAndEditActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;

import java.io.File;
import java.util.ArrayList;

public class NetApi {
    /**
     * Every endpoint URL is built by prefixing this value at call time, so it must be assigned
     * before any method here is called. While it stays empty, each request goes to the bare path
     * alone, such as "/Message/setRead". A later reassignment affects only requests built after
     * it.
     */
    public static String BASE_URL = "";

    public static RequestTask getStockCheckList(Context context, String shopId, RequestCallBack<String> callBack){
        // The company and staff ids are read from SDApp on every call, so the request reflects
        // whoever is signed in at that moment.
        String url = BASE_URL + "/ShopCheck/getActiList";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("cust_id",shopId)
                .addUrlParam("staff_id",SDApp.getUserId_2())
                .url(url)
                .context(context);
        // The HTTP method is set explicitly here. Methods in this class that never call setMot use
        // whatever default Request.Builder applies.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getLjcx(Context context, String shopId, RequestCallBack<String> callBack){
        String url = BASE_URL + "/BossLeiJi/getLeiName";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("shopId",shopId)
                .url(url)
                .context(context);
        // GET is chosen explicitly, so the parameters go with a GET request rather than the
        // builder default.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    /**
     * Dates are forwarded as the caller's strings. No format check or range check happens here,
     * and actid is sent under the name cvId.
     */
    public static RequestTask getLjcxitem(Context context, String shopId,String actid, String starttime,String endtime, RequestCallBack<String> callBack){
        String url = BASE_URL + "/BossLeiJi/getLeiJiInfoList";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("cvId", actid)
                .addUrlParam("shopId",shopId)
                .addUrlParam("begin",starttime)
                .addUrlParam("end",endtime)
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    /**
     * actId and typeId are sent as acti_id and disp_id. The same mapping is used by
     * editChenlieActive and submitChenliePay.
     */
    public static RequestTask addChenlieActive(Context context, String shopId, String actId, String typeId,String startTime,String endTime,String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplays/addShopDisplay";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("acti_id",actId)
                .addUrlParam("disp_id",typeId)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("shop_id",shopId)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time",startTime)
                .addUrlParam("end_time",endTime)
                .addUrlParam("remark",remark)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask addDisplay(Context context, int tag,String shopId, String content, String model_id,String name, String begin_time,String end_time,ArrayList<ChenliePayAddAndEditActivity.SubmitGoodsBean> Goods,ArrayList<ChenliePayAddAndEditActivity.SubmitCashBean> Cash, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/AddDisplay";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("tag",tag)
                .addUrlParam("org_id", SDApp.getCompanyId())//公司id
                .addUrlParam("model_id",model_id)//类型id
                .addUrlParam("shop_id",shopId)//客户id
                .addUrlParam("staff_id", SDApp.getUserId_2())//业代id
                .addUrlParam("name",name)//陈列名称
                .addUrlParam("content",content)//陈列说明
                .addUrlParam("begin_time",begin_time)//活动开始时间
                .addUrlParam("end_time",end_time)//活动结束时间
                .addUrlParam("Goods", JsonUtil.toJson(Goods))//提交的陈列商品json
                .addUrlParam("Cash",JsonUtil.toJson(Cash))//提交的陈列资金json
                .url(url)
                .context(context);
        // Goods and Cash are serialized again here only for the log, separately from the
        // parameters above. These lines change nothing in the request.
        L.d(""+ JsonUtil.toJson(Goods));
        L.d(""+JsonUtil.toJson(Cash));
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask editDisplay(Context context, String shopId, String model_id,String name, String begin_time,String end_time,ArrayList<ChenliePayAddAndEditActivity.SubmitGoodsBean> Goods,ArrayList<ChenliePayAddAndEditActivity.SubmitCashBean> Cash, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/EditDisplay";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("model_id",model_id)
                .addUrlParam("shop_id",shopId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("name",name)
                .addUrlParam("begin_time",begin_time)
                .addUrlParam("end_time",end_time)
                .addUrlParam("Goods", JsonUtil.toJson(Goods))
                .addUrlParam("Cash",JsonUtil.toJson(Cash))
                .url(url)
                .context(context);
        // Goods and Cash are serialized again here only for the log. The request above already
        // carries its own serialized copies.
        L.d(""+ JsonUtil.toJson(Goods));
        L.d(""+JsonUtil.toJson(Cash));
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    /**
     * This takes the same fields as addChenlieActive plus id, which names the record to edit.
     */
    public static RequestTask editChenlieActive(Context context, String shopId, String actId, String typeId,String startTime,String endTime,String id,String remark, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplays/editShopDisplay";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("acti_id",actId)
                .addUrlParam("disp_id",typeId)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("shop_id",shopId)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time",startTime)
                .addUrlParam("end_time",endTime)
                .addUrlParam("id",id)
                .addUrlParam("remark",remark)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getChenliePayTypes(Context context, RequestCallBack<String> callBack) {
        // This path keeps a trailing slash, unlike the other paths, because BASE_URL is
        // concatenated with it unchanged.
        String url = BASE_URL + "/PayDisplays/getPicType/";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask submitChenliePay(Context context, String shopId, String aId, String dId, String remark,
                                               String typeId, ArrayList<File> files, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplays/addPic";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);
        // Parameters are added after url and context. The order of builder calls does not change
        // what is sent.
        builder.addUrlParam("shop_id",shopId)
                .addUrlParam("uid",SDApp.getUserId_2())
                .addUrlParam("acti_id",aId)
                .addUrlParam("disp_id",dId)
                .addUrlParam("pictype",typeId)
                .addUrlParam("remark",remark == null ?"":remark);
        // File parts are named by position, so three files become picture[0], picture[1] and
        // picture[2]. An empty list builds a request with no file parts at all.
        int i=0;
        for (File file:files
                ) {
            // The bracketed index starts at 0 and increases by one for each file, in list order.
            builder.addFile("picture["+i+"]", file);
            i++;
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * display_id, name and type are sent as plain parameters. Each file travels as its own
     * multipart entry.
     */
    public static RequestTask AddDisPhoto(Context context, String display_id, String name, String typeId, ArrayList<File> files, ArrayList<String> idnames, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/AddPhoto";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);
        // oss is always sent as the fixed integer 1 alongside the display fields.
        builder.addUrlParam("display_id",display_id)
                .addUrlParam("oss",1)
                .addUrlParam("type",typeId)
                .addUrlParam("name",name);
        // Each file is posted under the field name at the same index in idnames, so idnames must
        // hold at least files.size() entries. Fewer names throws IndexOutOfBoundsException partway
        // through building. Extra names are ignored. A null files list fails at the loop.
        int i=0;
        for (File file:files
                ) {
            // The field name and the file are taken at the same index i.
            builder.addFile(idnames.get(i), file);
            i++;
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 获取消息未读条数
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getMsgCount(Context context, RequestCallBack<String> callBack) {
        // The receiver is the current user only.
        String url = BASE_URL + "/Message/getNoReadCount";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("receive_id",SDApp.getUserId_2())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 获取消息列表
     *
     * @param context
     * @param page        页码
     * @param callBack
     * @return
     */
    public static RequestTask getMsgList(Context context, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Message/getMessageList";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("receive_id",SDApp.getUserId_2())
                .addUrlParam("p",page)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 申请记录
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getApplyList(Context context,String startTime,String endTime,RequestCallBack<String> callBack) {
        // begin_date and end_date pass through unvalidated. The caller's format is sent as given.
        String url = BASE_URL + "/CarportApply/carport_apply_list.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_id",SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2())
                .addUrlParam("begin_date",startTime)
                .addUrlParam("end_date",endTime)
                .build();

        return ZPFHttpClient.send(request, callBack);
    }
//退货记录
public static RequestTask getCarportReturnList(Context context,String startTime,String endTime,RequestCallBack<String> callBack) {
    String url = BASE_URL + "/CarportReturn/history.html";
    Request request = new Request.Builder()
            .url(url)
            .context(context)
            .addUrlParam("org_id",SDApp.getCompanyId())
            .addUrlParam("staff_id",SDApp.getUserId_2())
            .addUrlParam("begin_date",startTime)
            .addUrlParam("end_date",endTime)
            .build();

    return ZPFHttpClient.send(request, callBack);
}
    /**
     * 申请余额
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getApplyMoneyList(Context context,String startTime,String endTime,RequestCallBack<String> callBack) {
        // This endpoint names the company "pid" and the user "userid", not org_id and staff_id.
        String url = BASE_URL + "/Cost/cost_list.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid",SDApp.getCompanyId())
                .addUrlParam("userid",SDApp.getUserId_2())
                .addUrlParam("begin_date",startTime)
                .addUrlParam("end_date",endTime)
                .build();

        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 欠款预警
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getSheqianyujingList(Context context, RequestCallBack<String> callBack) {
        // The company goes under "org" and the user under "uid" for this endpoint.
        String url = BASE_URL + "/SheQianAlarm/order_list.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("uid",SDApp.getUserId_2())
                .build();

        return ZPFHttpClient.send(request, callBack);
    }


    /**
     * 消息已读
     *
     * @param context
     * @param id
     * @param callBack
     * @return
     */
    public static RequestTask changeMsgState(Context context, String id, RequestCallBack<String> callBack) {
        // Only the message id is sent. The user is not included.
        String url = BASE_URL + "/Message/setRead";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("id",id)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 发送消息
     *
     * @param context
     * @param tarId    消息接受者
     * @param title    标题
     * @param content  内容
     * @param callBack
     * @return
     */
    public static RequestTask sendMsg(Context context, String tarId, String title, String content,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Message/sendMessage";
        // The sender is always the current user. tarId becomes receive_id.
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("send_id",SDApp.getUserId_2())
                .addUrlParam("receive_id",tarId)
                .addUrlParam("theme",title)
                .addUrlParam("content",content)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 客户欠款列表
     *
     * @param context
     * @param shopId
     * @param callBack
     * @return
     */
    public static RequestTask getShopSheqianList(Context context,String shopId, RequestCallBack<String> callBack) {
        // The ids here use camelCase names: shopId, userId and companyId.
        String url = BASE_URL + "/Mobile/qianKuanList";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("shopId",shopId)
                .addUrlParam("userId",SDApp.getUserId_2())
                .addUrlParam("companyId",SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 获取商品计量单位
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getProUnitList(Context context, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/GoodsInfo/getGoodsCV";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 获取预存款订单商品
     *
     * @param context
     * @param shopid
     * @param yufuid
     * @param yufushopid
     * @param callBack
     * @return
     */
    public static RequestTask getYckGoods(Context context, String shopid, String yufuid, String yufushopid, RequestCallBack<String> callBack) {
        // Only the three ids are sent. No user or company id is added here.
        String url = BASE_URL + "/PredepositActivity/getYuCunOrderGoods.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("shopid",shopid)
                .addUrlParam("yufuid",yufuid)
                .addUrlParam("yufushopid",yufushopid)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * 获取客户可用商品和最近价格
     *
     * @param context
     * @param cust_id
     * @param callBack
     * @return
     */
    public static RequestTask getProPricesList(Context context, String cust_id,RequestCallBack<String> callBack) {
        // Only the staff and customer are sent. The company is not included.
        String url = BASE_URL + "/GoodsInfo/newPrice";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("staff_id",SDApp.getUserId_2())
                .addUrlParam("cust_id",cust_id)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }
    /**
     * 获取当前商品库存
     *
     * @param context
     * @param time
     * @param callBack
     * @return
     */
    public static RequestTask getStockLastNum(Context context, String time,RequestCallBack<String> callBack) {
        // The company goes under "org". time is sent as "date" exactly as the caller formatted it.
        String url = BASE_URL + "/CarportApply/supply_carport_apply.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org",SDApp.getCompanyId())
                .addUrlParam("userId",SDApp.getUserId_2())
                .addUrlParam("date",time)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 预存款商品明细
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getYckgoodsList(Context context, String shopid, String yufuid, String yufushopid, RequestCallBack<String> callBack) {
        // This sends the same three ids as getYckGoods, to the detail list path.
        String url = BASE_URL + "/PredepositActivity/yuCunGoodsList.html";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("yufuid",yufuid)
                .addUrlParam("yufushopid",yufushopid)
                .addUrlParam("shopid",shopid)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 上次订货数量
     *
     * @param context
     * @param order_id
     * @param callBack
     * @return
     */
    public static RequestTask getProListNum(Context context, String order_id,String cust_id,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PublicOrder/getGoodsNum";
        // The staff id is added beside the caller's order and customer ids.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("order_id",order_id)
                .addUrlParam("cust_id",cust_id)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * 退货上次价格
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getReturnPrice(Context context, String good_id,String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesReturn/lastReturnPrice.html";
        // The good is sent as "gid" together with the company, user and shop ids.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid",SDApp.getCompanyId())
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("shopid",shopid)
                .addUrlParam("gid",good_id)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * 获取陈列活动详情
     *
     * @param context
     * @param id
     * @param callBack
     * @return
     */
    public static RequestTask getChenlieActiveData(Context context, String id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplays/getShopDisplayDetial";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("id", id)
                .url(url)
                .context(context);
        // This detail lookup is forced to GET, like getLjcx and getLjcxitem.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplayInfo(Context context, String nonce, String timestamp, String signature, String id,String orgId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/DisplayInfo";
        Request builder=new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_id",orgId)
                .addUrlParam("display_id",id)
                .addUrlParam("oss",1)
                .build();
        return ZPFHttpClient.send(builder,callBack);
    }

    public static RequestTask sendChenliePayInfoCash(Context context, String amountStatus, String nonce, String timestamp, String signature, String id, String amount, ArrayList<ChenliePayInfoActivity.Goods> goods, String total, String display_id, String yuStatus, String yu_store, String pay_type, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/DoCash";
        Request.Builder builder= new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("cash_id",id)
                .addUrlParam("org_id",SDApp.getCompanyId())
                .addUrlParam("amount",amount)
                .addUrlParam("goods",JsonUtil.toJson(goods))
                .addUrlParam("total",total)
                .addUrlParam("pay_type",pay_type)
                .addUrlParam("display_id",display_id)
                .addUrlParam("amount_status",amountStatus)
                .addUrlParam("yu_status",yuStatus)
                .addUrlParam("staff_id",SDApp.getUserId_2());
        // yu_store is sent only when it is non-empty. Null and "" both omit the parameter, while
        // every other field is always added, even when null.
        if(!TextUtils.isEmpty(yu_store)){
            builder.addUrlParam("yu_store",yu_store);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCashInfo(Context context, String id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PayDisplay/CashInfo";
        // Only cash_id is sent. It is built in one chain and passed straight to send.
        Request builder= new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("cash_id",id).build();
        return ZPFHttpClient.send(builder,callBack);
    }

    public static RequestTask delStaff(Context context,String staffId){
        String url = BASE_URL + "/Boss/delStaff";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("staffId",staffId)
                .build();
        // No callback is passed, so the caller learns nothing of the result through this call. The
        // returned task is the only handle on the request.
        return ZPFHttpClient.send(request,null);
    }


    /**
     * 出勤情况
     *
     * @param context
     * @param companyId
     * @param callBack
     * @return
     */
    public static RequestTask getPclInfList(Context context, String companyId, String shopId, int page, String staffId, String startTime, String endTime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Boss/pclInfo";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("page", page)
                .addUrlParam("staffId",staffId)
                .addUrlParam("start_time",startTime)
                .addUrlParam("end_time",endTime)
                .addUrlParam("oss",1)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * boss未拜访客户
     *
     * @param context
     * @param companyId 公司id
     * @param type
     * @param callBack
     * @return
     */
    public static RequestTask getBossShopList(Context context,String companyId,int page, int type,String keyword, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Boss/shopList";
        // The builder is kept as a variable so the optional keyword can be added before build.
        Request.Builder request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId",companyId)
                .addUrlParam("p", page)
                .addUrlParam("oss", 1)
                .addUrlParam("type",type);
        // Only a null keyword leaves the filter out. An empty string is still sent as an empty
        // keyword parameter.
        if(keyword != null){
            request.addUrlParam("keyword",keyword);
        }
        return ZPFHttpClient.send(request.build(), callBack);
    }

    /**
     * 获取业代列表
     *
     * @param context
     * @param companyId
     * @param callBack
     * @return
     */
    public static RequestTask getStaffList(Context context, String companyId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Boss/staffList";
        // Only the caller-supplied companyId is sent.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId",companyId);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    /**
     * 业代行动轨迹
     *
     * @param context
     * @param companyId
     * @param date
     * @param staffId
     * @param callBack
     * @return
     */
    public static RequestTask getStaffAction(Context context, String companyId,String date, String staffId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Boss/userActionList";
        // The date string is sent unchanged under "date".
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId",companyId)
                .addUrlParam("date",date)
                .addUrlParam("staffId",staffId);

        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * 业代行动轨迹
     *
     * @param context
     * @param companyId
     * @param date
     * @param staffId
     * @param callBack
     * @return
     */
    public static RequestTask getStaffguiji(Context context, String companyId,String date, String staffId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossRoute/index.html";
        // This takes the same arguments as getStaffAction but sends them as org_parent_id, today
        // and staff_id to a different path.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id",companyId)
                .addUrlParam("today",date)
                .addUrlParam("staff_id",staffId);

        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * 获取新品推广
     *
     * @param context
     * @param callBack
     * @return
     */
    public static RequestTask getAdNews(Context context, int page, RequestCallBack<String> callBack){
        String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("page",page)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getYujingNum(Context context, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossAlarm/getAlarmNum";
        // Both the company and the user come from SDApp.
        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("user_id",SDApp.getUserId_2())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    /**
     * 获取预警
     *
     * @param context
     * @param type 1漏访客户2未兑付陈列4欠款预警
     * @param staff_id
     * @param level
     * @param callBack
     * @return
     */
    public static RequestTask getYujingInfo(Context context, int type,String staff_id,String level,RequestCallBack<String> callBack) {
        // The path is chosen from type: 1 selects omitshop, 2 selects unpaiddisplay and 4 selects
        // sheqianShop. Any other value, 3 included, leaves the path empty, and the request is then
        // sent to BASE_URL itself.
        String u = "";
        if(type == 1){
            u = "/BossAlarm/omitshop";
        }
        else if(type == 2){//2为未兑付陈列
            u = "/BossAlarm/unpaiddisplay";
        }
        else if(type == 4){//4为欠款预警
            u = "/BossAlarm/sheqianShop";
        }

        String url = BASE_URL + u;
        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .url(url)
                .context(context);

        if(!TextUtils.isEmpty(staff_id)){
            builder.addUrlParam("staff_id",staff_id);
        }
        // Both staff_id and level are optional filters. A null or empty string leaves the
        // parameter out entirely rather than sending it blank.
        if(!TextUtils.isEmpty(level)){

            // The same level argument goes out under a different parameter name by type. For type
            // 4 it is sent as "type", and for every other type as "level". A caller switching type
            // keeps passing the value in level.
            if(type != 4){

                builder.addUrlParam("level",level);
            }
            else{
                builder.addUrlParam("type",level);
            }
        }
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getBfList(Context context, String shopid, RequestCallBack<String> callBack) {
        // The shop id is sent as cust_id with the current company.
        String url = BASE_URL + "/BossAlarm/getShopStaffVisitList.html";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("cust_id",shopid)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }
}
