package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.ImageItem;
import cn.quatetix.shangdan2.bean.PclPhoto;
import cn.quatetix.shangdan2.bean.Product_Jp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.YCKGoodsBean;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.net.request.ProductBody;
import cn.quatetix.shangdan2.service.OfflineService;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Static builders for the server API. Each method adds its parameters to BASE_URL plus a path and
 * sends the request through ZPFHttpClient, except submitTask and signIn, which hand their request
 * to OfflineService.
 */
public class NetApi {
    public static String BASE_URL = "";

    public static RequestTask getGoldOut(Context context, String userId, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Gold/goldOut";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("page", page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getGoldInfo(Context context, String userId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Gold/goldInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSignCount(Context context, String userId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/signCount";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask checkShopRepeat(Context context, String companyId, Shop shop, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/shopRepeatList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("name", shop.getName())
                .addUrlParam("boss", shop.getBoss())
                .addUrlParam("tel", shop.getTel());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask shopAllot(Context context, String companyId, String userId, String shopId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/shopAllot";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("id", shopId)
                .addUrlParam("companyId", companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Uploads the photos that have a path together with their type ids as one request and returns
     * the task so the caller can track it. A null remark is sent as "", and lat and lon go as
     * decimal strings. photos must not be null, and each kept photo must have a non-null type.
     */
    public static RequestTask submitPcl(Context context, String userId, String shopId, String remark, double lat, double lon, ArrayList<PclPhoto> photos, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/index/addPic";
        Request.Builder builder = new Request.Builder().url(url).context(context);
        builder.addUrlParam("userId", userId)
                .addUrlParam("oss", 1)
                .addUrlParam("shopId", shopId)
                .addUrlParam("remark", remark == null ? "" : remark)
                .addUrlParam("lat", String.valueOf(lat))
                .addUrlParam("lon", String.valueOf(lon));
        StringBuilder ids = new StringBuilder();
        int index = 0;
        for (PclPhoto photo : photos) {
            if (!TextUtils.isEmpty(photo.getPath())) {
                // Photos with a null or empty path are skipped without advancing index, so the
                // file parts stay numbered picture[0], picture[1], ... with no gaps, and the n-th
                // entry of typeId always belongs to picture[n].
                File f = new File(photo.getPath());
                builder.addFile("picture[" + index + "]", f);
                // Each uploaded photo adds its type id and a comma; three photos of types 4, 7 and
                // 4 build "4,7,4," before the trailing comma is removed.
                ids.append(photo.getType().getId()).append(",");
                index++;
            }
        }
        // drop the trailing separator
        if (ids.length() > 0) {
            // The buffer always ends with a comma when non-empty, so this removes exactly the last
            // character, turning "4,7,4," into "4,7,4". When no photo had a path the buffer is
            // empty and typeId is sent as "".
            ids.deleteCharAt(ids.lastIndexOf(","));
        }
        // typeId is added after the loop because its value depends on which photos were kept; it
        // must stay in the same order as the picture[] parts.
        builder.addUrlParam("typeId", ids.toString());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Nothing is sent here directly. The request is queued on OfflineService, the service is
     * started to deliver it, and no callback or task is returned, so the caller never learns the
     * result. A null imageItems list sends the task with no pictures.
     */
    public static void submitTask(Context context, int taskId, String content, ArrayList<ImageItem> imageItems) {
        String url = BASE_URL + "/Index/taskInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("taskId", taskId)
                .addUrlParam("content", content);
        if (imageItems != null) {
            for (int i = 0; i < imageItems.size(); i++) {
                ImageItem item = imageItems.get(i);
                // Here the part index is the list index, unlike submitPcl, and every item is
                // attached, so each item must have a file.
                builder.addFile("picture[" + i + "]", item.getFile());
            }
        }
        // The name only labels the queued request; it is not sent as a parameter.
        builder.name("提交任务->");
        OfflineService.addRequest(builder.build());
        // The service is started after the request is queued so that the queue is never empty when
        // the service begins work. Starting it again while it is already running is harmless under
        // Android's service rules.
        context.startService(new Intent(context, OfflineService.class));
    }

    /**
     * Uploads one file as the "file" part. filepath must not be null because a File is built from
     * it directly.
     */
    public static RequestTask addRecordLog(Context context, String userId, String shopId, String filepath, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/index/shopLogAddFiles";
        Request request = new Request.Builder().url(url).context(context)
                .addUrlParam("oss", 1)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addFile("file", new File(filepath))
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * A null content is sent as "" so the parameter is always present. alarm is passed through
     * unchanged as a long.
     */
    public static RequestTask editShopLog(Context context, String userId, String shopId, int logId, String content, long alarm, RequestCallBack callBack) {
        String url = BASE_URL + "/index/shopLogEdit";
        Request request = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("logId", logId)
                .addUrlParam("content", content == null ? "" : content)
                .addUrlParam("alarm", alarm)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * Check-in also goes through the offline queue and returns nothing, so a sign-in made without
     * a network can still be delivered later. picture must be a non-null path because a File is
     * created from it straight away. The upload is sent with the image/jpeg content type.
     */
    public static void signIn(Context context, String userId, String address, double longitude, double latitude, String picture) {
        String url = BASE_URL + "/index/signIn";
        Request request = new Request.Builder().url(url).context(context).name("签到")
                .addUrlParam("userId", userId)
                .addUrlParam("address", address)
                .addUrlParam("longitude", longitude)
                .addUrlParam("latitude", latitude)
                .addUrlParam("oss", 1)
                .addFile("picture", new File(picture), "image/jpeg")
                .build();
        OfflineService.addRequest(request);
        context.startService(new Intent(context, OfflineService.class));
    }



    /**
     * Unlike most calls in this class, this one is sent with POST, so the large JSON goods lists
     * are sent in the body. products and cxps are serialised with JsonUtil, and the "" + prefix
     * turns a null result into the text "null" rather than leaving the parameter out.
     */
    public static RequestTask submitOrder(Context context, int type, String stockid,
                                          String companyId, int orderType,
                                          String userId, String shopId, String orderId,
                                          ArrayList<ProductBody> products, ArrayList<ProductBody> cxps,
                                          int orderWay, int payStyle, String orderRealMoney,
                                          double total, double total_zhe, String content,
                                          RequestCallBack<String> callBack) {
        // BASE_URL is read when the call is made, so it must be set before any request is built.
        // If it is left as "", the URL is only the relative path.
        String url = BASE_URL ;
        url = url + "/PublicOrder/submitOrder/";

        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("goodsList", "" + JsonUtil.toJson(products))
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("order_type", orderType)
                .addUrlParam("staff_id", userId)
                .addUrlParam("cust_id", shopId)
                .addUrlParam("order_id", orderId)
                .addUrlParam("order_way", orderWay)
                .addUrlParam("pay_style", payStyle)//支付方式
                .addUrlParam("order_real_money", orderRealMoney)
                .addUrlParam("total", total)//原价
                .addUrlParam("discount_money", total_zhe)//优惠金额
                .addUrlParam("remark", content)
                .addUrlParam("cxpList", "" + JsonUtil.toJson(cxps));//促销赠品列表

        // yu_type and stockid are only sent when type is 1. For any other type both are left out,
        // so the server sees a plain order rather than one tied to a stock.
        if (type == 1) {
            builder.addUrlParam("yu_type", type);
            builder.addUrlParam("stockid", stockid);
        }
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 提交预存订单
     */
    public static RequestTask submitOrderYck(Context context, int type, String stockid,
                                             String companyId, int orderType,
                                             String userId, String shopId, String orderId,
                                             ArrayList<YCKGoodsBean> products,
                                             int orderWay, String orderRealMoney,
                                             double total, double total_zhe, String content,
                                             RequestCallBack<String> callBack) {
        String url = BASE_URL ;
        url = url + "/YuCun/sumbitYuCunOrder";

        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("goodsList", "" + JsonUtil.toJson(products))
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("order_type", orderType)
                .addUrlParam("staff_id", userId)
                .addUrlParam("cust_id", shopId)
                .addUrlParam("order_id", orderId)
                .addUrlParam("order_way", orderWay)
                .addUrlParam("order_real_money", orderRealMoney)
                .addUrlParam("total", total)//原价
                .addUrlParam("discount_money", total_zhe)//优惠金额
                .addUrlParam("remark", content);

        if (type == 1) {
            builder.addUrlParam("yu_type", type);
            builder.addUrlParam("stockid", stockid);
        }
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }


    /**
     * Submits a pre-deposit order. pid and userid are always taken from SDApp rather than from
     * parameters, so the current login is used even if the caller passes other ids.
     */
    public static RequestTask submitYckOrder(Context context, String yufuid,
                                             String yufushopid,
                                             String stockid, String shopId, String orderId,
                                             ArrayList<YckProListSureActivity.SmbBean> list_pro,
                                             ArrayList<YckProListSureActivity.SmbBean> list_cxp,
                                             ArrayList<YckProListSureActivity.SmbBean> list_zp,
                                             String content,
                                             RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PredepositActivity/sumbitYuCunOrder.html";
        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("yufuid", yufuid)//活动ID
                .addUrlParam("yufushopid", yufushopid)//审核ID
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("shopid", shopId)
                .addUrlParam("order_id", orderId)
                .addUrlParam("goodsList", "" + JsonUtil.toJson(list_pro))
                .addUrlParam("giveList", "" + JsonUtil.toJson(list_zp))
                .addUrlParam("remark", content)
                .addUrlParam("cuxiaoList", "" + JsonUtil.toJson(list_cxp));//本品赠

        // The stock decides the mode. An empty or null stockid sends yu_type 0 and leaves out
        // stockid; otherwise yu_type is 1 and stockid is included.
        if (TextUtils.isEmpty(stockid)) {
            builder.addUrlParam("yu_type", 0);
        } else {
            builder.addUrlParam("yu_type", 1);
            builder.addUrlParam("stockid", stockid);
        }

        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * The amounts are passed through as strings without any checks. list_cxp is sent under
     * giveList, and there is no separate promotion list.
     */
    public static RequestTask submitYckOrder2(Context context, String yufuid,
                                              String yufushopid,
                                              String shopId,
                                              String hdMoney,
                                              String zsMoney,
                                              String money,
                                              String remark,
                                              ArrayList<YckProListSureActivity.SmbBean> list_pro, ArrayList<YckProListSureActivity.SmbBean> list_cxp,
                                              int payStyle,
                                              RequestCallBack<String> callBack) {
        String url = BASE_URL + "/PredepositActivity/addYuCunGoodsOrder.html";
        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("yufuid", yufuid)//活动ID
                .addUrlParam("yufushopid", yufushopid)//审核ID
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("userid", SDApp.getUserId_2())
                .addUrlParam("shopid", shopId)
                .addUrlParam("hdMoney", hdMoney)
                .addUrlParam("zsMoney", zsMoney)
                .addUrlParam("money", money)
                .addUrlParam("remark", remark)
                .addUrlParam("pay_type", payStyle)
                .addUrlParam("goodsList", "" + JsonUtil.toJson(list_pro))
                .addUrlParam("giveList", "" + JsonUtil.toJson(list_cxp));//本品赠

        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }


    /**
     * The company is always SDApp's current one, not a parameter.
     */
    public static RequestTask getProStockInfo(Context context, String pid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getDepotInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("good_id", pid)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * userId comes from SDApp while staffId is supplied separately, so the two may name different
     * people.
     */
    public static RequestTask getApplyPageInfo(Context context, String staffId,
                                               String depotId,
                                               String productId,
                                               RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossCarportApply/getApplyPageInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staffId", staffId)
                .addUrlParam("productId", productId)//产品ID
                .addUrlParam("depotId", depotId)//仓库ID
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * storeId is sent as return_way, and the goods list must already be JSON text because it is
     * passed through unchanged.
     */
    public static RequestTask returnGoods(Context context, String repertory,
                                          String companyId, int type, String storeId,
                                          String userId, String shopId,
                                          String orderRealMoney, String orderTotalMoney, String remark,
                                          String goodsList,
                                          int pay_type,
                                          RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesReturn/addSalesReturn";
        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("companyId", companyId)//所属于公司
                .addUrlParam("userId", userId)//用户id
                .addUrlParam("type", type)
                .addUrlParam("return_way", storeId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("orderRealMoney", orderRealMoney)//实际退款
                .addUrlParam("orderTotalMoney", orderTotalMoney)//退款总额
                .addUrlParam("orderRemark", remark)
                .addUrlParam("repertory", repertory)//退货仓库
                .addUrlParam("goodsList", goodsList)//产品列表
                .addUrlParam("pay_type", pay_type)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * Company and staff come from SDApp. returnList is sent as the goods coming in and replaceList
     * as the goods going out.
     */
    public static RequestTask replaceGoods(Context context,
                                           String shopId,
                                           String order_type, String yu_store,
                                           String orderMoney, String realMoney,
                                           String remark,
                                           String returnList,
                                           String replaceList,
                                           String pay_type,
                                           RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ChangeOrder/addChangeOrder";
        Request.Builder builder = new Request.Builder().url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())//所属于公司
                .addUrlParam("staff_id", SDApp.getUserId_2())//用户id
                .addUrlParam("cust_id", shopId)
                .addUrlParam("order_total_money", orderMoney)
                .addUrlParam("order_real_money", realMoney)
                .addUrlParam("order_type", order_type)
                .addUrlParam("yu_store", yu_store)
                .addUrlParam("remark", remark)
                .addUrlParam("goods_in", returnList)
                .addUrlParam("goods_out", replaceList)
                .addUrlParam("pay_type", pay_type)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }


    public static RequestTask getJPSJList(Context context, String userId, String shopId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/collectList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * products is serialised to JSON without a "" prefix, so the parameter takes whatever JsonUtil
     * returns for an empty or null list.
     */
    public static RequestTask submitJPSJList(Context context,
                                             String userId,
                                             String shopId,
                                             ArrayList<Product_Jp> products,
                                             RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/addCollect";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("products", JsonUtil.toJson(products))
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCheckStockList(Context context, String companyId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/piciList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("companyId", companyId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getCheckStockListFinish(Context context, String acti_id, String shopid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ShopCheck/getShopActiDetials";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("acti_id", acti_id)
                .addUrlParam("cust_id", shopid);
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getCheckStockDetaile(Context context, String acti_id, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ShopCheck/getActiDetial";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("acti_id", acti_id);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask submitCheckStockList(Context context, String shopId, String acti_id, String picis, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/ShopCheck/submitInventory";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("cust_id", shopId)
                .addUrlParam("acti_id", acti_id)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brandsjson", picis);

        return ZPFHttpClient.send(builder.build(), callBack);

    }
    public static RequestTask getXlsbList(Context context, String companyId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/xlsb";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("companyId", companyId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask submitXlsbList(Context context,
                                             String userId,
                                             String companyId,
                                             String shopId,
                                             String products,
                                             RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/addXlsb";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("list", products)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask applyGoodsByDepot(Context context, String companyId, String userId, String storeId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportApply/applyGoodsByDepot";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("depotId", storeId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask applyGoodsNums(Context context, String companyId, String userId, String storeId, String productId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportApply/getApplyPageInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("depotId", storeId)
                .addUrlParam("productId", productId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask applyStock(Context context,
                                         String companyId,
                                         String userId,
                                         String storeId,
                                         String apply_total_money,
                                         String goodsList,
                                         RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportApply/mApplyAdd";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("depotId", storeId)
                .addUrlParam("apply_total_money", apply_total_money)
                .addUrlParam("goodsList", goodsList);
        return ZPFHttpClient.send(builder.build(), callBack);
    }



    public static RequestTask getCurStock(Context context, String companyId, String userId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportInfo/getCarportInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    /**
     * goods_name is only sent when it is non-empty, so an empty name asks for every low-stock item
     * rather than filtering on "".
     */
    public static RequestTask getCurStockYJ(Context context, String goods_name, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/BossAlarm/depotStockLow";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        if(!TextUtils.isEmpty(goods_name)){
            builder.addUrlParam("goods_name",goods_name);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getCurStockBrandList(Context context, String staffId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportStock/brandList.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("staffId", staffId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCurStockByBrandId(Context context, String BrandId, String staffId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportStock/brandGoods.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("staffId", staffId)
                .addUrlParam("brandId", BrandId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * The page number is sent as "p" here, whereas getGoldOut sends it as "page".
     */
    public static RequestTask getCurStockforPage(Context context, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportInfo/getCarportInfo.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("p", page)
                .addUrlParam("companyId", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    /**
     * This uses the same endpoint as getCurStock and only adds good_id to narrow the stock to one
     * product.
     */
    public static RequestTask getCx(Context context, String companyId, String userId, String pid, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarportInfo/getCarportInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("good_id", pid);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

}
