package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.service.OfflineService;
import cn.quatetix.shangdan2.util.PreferenceHelper;

import java.io.File;

/**
 * Server endpoints and the helpers that build and send requests to them.
 */
public class NetApi {
    public final static String BASE_URL_D = "http://203.0.113.23/index.php/mobile";//公司

    public final static String BASE_URL_D1 = "http://d.orders.example/index.php/mobile";//公司

    public final static String BASE_URL_B = "http://203.0.113.21/index.php/mobile";//公司
    public final static String BASE_URL_B1 = "http://b.orders.example/index.php/mobile";//公司

    public final static String BASE_URL_C = "http://203.0.113.22/index.php/mobile";//公司
    public final static String BASE_URL_C1 = "http://c.orders.example/index.php/mobile";//公司

    public final static String BASE_URL_BT = "http://test.orders.example/shangdan/index.php/mobile";//B测试
    public static String BASE_URL = "";


    public final static String BaseImgUrl_D = "";
    public final static String BaseImgUrl_D1 = "http://203.0.113.23/Public/";
    public final static String BaseImgUrl_D2 = "http://d.orders.example/Public/";

    public final static String BaseImgUrl_B = "";
    public final static String BaseImgUrl_B1 = "http://203.0.113.21/Public/";
    public final static String BaseImgUrl_B2 = "http://b.orders.example/Public/";
    public final static String BaseImgUrl_BT = "";
    public final static String BaseImgUrl_BT1 = "http://test.orders.example/shangdan/Public/";

    public final static String BaseImgUrl_C = "";
    public final static String BaseImgUrl_C1 = "http://203.0.113.22/Public/";
    public final static String BaseImgUrl_C2 = "http://c.orders.example/Public/";


    public static String BaseImgUrl = "";
    public static String BaseImgUrl1 = "";

    public final static String BaseDownUrl_D1 = "http://d.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_D = "http://203.0.113.23/app-shangdan.apk";
    public final static String BaseDownUrl_B = "http://203.0.113.21/app-shangdan.apk";
    public final static String BaseDownUrl_B1 = "http://b.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_C = "http://203.0.113.22/app-shangdan.apk";
    public final static String BaseDownUrl_C1 = "http://c.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_BT = "http://test.orders.example/app-shangdan.apk";
    public static String BaseDownUrl = BaseDownUrl_B;

//    更新信息的地址
    public static String UpdateInfoUrl = "http://203.0.113.23/index.php/Mobile/Index/jk_index";
    public static String UpdateInfoUrl1 = "http://d.orders.example/index.php/Mobile/Index/jk_index";

    //请求广告地址
    public static String FlashUrl = "http://203.0.113.23/index.php/Mobile/index/app_pic";
    public static String FlashUrl1 = "http://d.orders.example/index.php/Mobile/index/app_pic";

public static String TestFlashUrl = "http://test.orders.example/shangdan/index.php/Mobile/index/app_pic"; //测试地址
//    广告点击量上传地址
    public static String FlashClickUrl = "http://203.0.113.23/index.php/Mobile/index/app_pic_log";
    public static String FlashClickUrl1 = "http://d.orders.example/index.php/Mobile/index/app_pic_log";
    public static String TestFlashClickUrl = "http://test.orders.example/shangdan/index.php/Mobile/index/app_pic_log";

    //更改域名
    public static void SET_BASE_URL(Context context, String line) {
        boolean aBoolean = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        if (!line.isEmpty()) {
            PreferenceHelper.put(context, "shangdan.pre", "line", line);
            if (line.equals("B")) {
                //测试
                boolean aBoolean_test = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
                if (aBoolean_test) {
                    BASE_URL = BASE_URL_BT;
                    BaseImgUrl = BaseImgUrl_BT;
                    BaseImgUrl1 = BaseImgUrl_BT1;
                    BaseDownUrl = BaseDownUrl_BT;
                } else {
                    //上淡B
                    BASE_URL = aBoolean ? BASE_URL_B : BASE_URL_B1;
                    BaseImgUrl = BaseImgUrl_B;
                    BaseImgUrl1 = aBoolean ? BaseImgUrl_B1 : BaseImgUrl_B2;
                    BaseDownUrl = aBoolean ? BaseDownUrl_B : BaseDownUrl_B1;
                }
            } else if (line.equals("C")) {
                //上淡C
                BASE_URL = aBoolean ? BASE_URL_C : BASE_URL_C1;
                BaseImgUrl = BaseImgUrl_C;
                BaseImgUrl1 = aBoolean ? BaseImgUrl_C1 : BaseImgUrl_C2;
                BaseDownUrl = aBoolean ? BaseDownUrl_C : BaseDownUrl_C1;
            } else {
                //上淡线路D
                BASE_URL = aBoolean ? BASE_URL_D : BASE_URL_D1;
                BaseImgUrl = BaseImgUrl_D;
                BaseImgUrl1 = aBoolean ? BaseImgUrl_D1 : BaseImgUrl_D2;
                BaseDownUrl = aBoolean ? BaseDownUrl_D : BaseDownUrl_D1;
            }
        }
        if (BASE_URL.isEmpty()) {
            String line1 = PreferenceHelper.getString(context, "shangdan.pre", "line", "B");
            if (line1.equals("B")) {
                //测试
                boolean aBoolean_test = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
                if (aBoolean_test) {
                    BASE_URL = BASE_URL_BT;
                    BaseImgUrl = BaseImgUrl_BT;
                    BaseImgUrl1 = BaseImgUrl_BT1;
                    BaseDownUrl = BaseDownUrl_BT;
                } else {
                    //上淡B
                    BASE_URL = aBoolean ? BASE_URL_B : BASE_URL_B1;
                    BaseImgUrl = BaseImgUrl_B;
                    BaseImgUrl1 = aBoolean ? BaseImgUrl_B1 : BaseImgUrl_B2;
                    BaseDownUrl = aBoolean ? BaseDownUrl_B : BaseDownUrl_B1;
                }
            } else if (line1.equals("C")) {
                //上淡C
                BASE_URL = aBoolean ? BASE_URL_C : BASE_URL_C1;
                BaseImgUrl = BaseImgUrl_C;
                BaseImgUrl1 = aBoolean ? BaseImgUrl_C1 : BaseImgUrl_C2;
                BaseDownUrl = aBoolean ? BaseDownUrl_C : BaseDownUrl_C1;
            } else {
                //上淡线路D
                BASE_URL = aBoolean ? BASE_URL_D : BASE_URL_D1;
                BaseImgUrl = BaseImgUrl_D;
                BaseImgUrl1 = aBoolean ? BaseImgUrl_D1 : BaseImgUrl_D2;
                BaseDownUrl = aBoolean ? BaseDownUrl_D : BaseDownUrl_D1;
            }
        }
    }


    //登录
    public static RequestTask login(final Context context, String userId, String password, String registrationId, RequestCallBack<String> callBack, String line, String pwd) {
        String url = "";
        boolean aBoolean = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        if (line.equals("B")) {
            //测试
            boolean aBoolean_test = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
            if (aBoolean_test) {
                url = BASE_URL_BT;
            } else {
                //上淡B
                url = aBoolean ? BASE_URL_B : BASE_URL_B1;
            }
            url += "/Mobile/login";
        } else if (line.equals("C")) {
            //上淡C
            url = aBoolean ? BASE_URL_C : BASE_URL_C1;
            url += "/Mobile/login";
        } else {
            //上淡线路D
            url = aBoolean ? BASE_URL_D : BASE_URL_D1;
            url += "/Mobile/login";
        }

        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("username", userId) //工号
                .addUrlParam("password", password) //密码
                .addUrlParam("pushId", registrationId) //推送
                .addUrlParam("pwd", pwd)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 注册
     *
     * @param company   企业名称
     * @param contact   联系人
     * @param tel       联系电话
     * @param username  工号
     * @param password  密码
     * @param province  省
     * @param city      市
     * @param district  区
     * @param invitekey 邀请码
     * @return a httptask
     */
    public static RequestTask reg(Context context, String username, String password, String company, String contact, String tel, String province, String city, String district, String invitekey, RequestCallBack<String> callBack) {
        String url = "";
        boolean aBoolean = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);

        //上淡线路D
        url = aBoolean ? BASE_URL_D : BASE_URL_D1;
        url += "/Mobile/reg";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("username", username)
                .addUrlParam("password", password)
                .addUrlParam("company", company)
                .addUrlParam("contact", contact)
                .addUrlParam("tel", tel)
                .addUrlParam("province", province)
                .addUrlParam("city", city);
        if (!TextUtils.isEmpty(district)) {
            builder.addUrlParam("district", district);
        }
        if (!TextUtils.isEmpty(invitekey)) {
            builder.addUrlParam("key", invitekey);
        }
        Request request = builder.build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 申请验证码
     */
    public static RequestTask applyValidate(Context context, String companyId, String username, String targetTel, String targetName, int type, RequestCallBack<String> callBack) {
        String url = BASE_URL;
        url += "/Userconfig/sendValidate";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("type", type)
                .addUrlParam("username", username)
                .addUrlParam("targetTel", targetTel)
                .addUrlParam("targetName", targetName);
        Request request = builder.build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 验证验证码
     */

    public static RequestTask validate(Context context, String tel, String validate, int type, RequestCallBack<String> callBack) {
        String url = BASE_URL;
        url += "/Userconfig/validate";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("tel", tel)
                .addUrlParam("validate", validate)
                .addUrlParam("type", type);
        Request request = builder.build();
        return ZPFHttpClient.send(request, callBack);
    }

    /**
     * 修改密码
     */
    public static RequestTask changePsw(Context context, String tel, String password, RequestCallBack<String> callBack) {
        String url = BASE_URL;
        url += "/Userconfig/editPwd";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("tel", tel)
                .addUrlParam("password", password)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //获取用户账号配置
    public static RequestTask getUserConfig(Context context, String userId, String companyId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Userconfig";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("userId", userId) //用户id
                .addUrlParam("companyId", companyId) //公司id
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //业务员首页
    public static RequestTask getSaleHomeData(Context context, String userId, String companyId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Main/index.html";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("staffId", userId)
                .addUrlParam("companyId", companyId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //首页预警
    public static RequestTask getSaleHomeYujing(Context context, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/SheQianAlarm/order_num.html";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("uid", SDApp.getUserId_2())
                .addUrlParam("org", SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //请求商品信息列表
    public static RequestTask getProductList(Context context, String companyId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/GoodsInfo/goodsList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //请求商品信息列表
    public static RequestTask getProductListForShop(Context context, String companyId, String shopId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/GoodsInfo/staff_carport_goodsList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("userId", SDApp.getUserId_2())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //请求商品信息列表
    public static RequestTask getProductListForShopYd(Context context, String companyId, String shopId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/GoodsInfo/goodsList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("userId", SDApp.getUserId_2())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //费用申请
    public static RequestTask getMoneyApplyList(Context context, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/CostApplication/getApplicationList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("user_id", SDApp.getUserId_2())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //获取陈列类型列表
    public static RequestTask getDisShowTypeList(Context context, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/PayDisplay/DisplayTypeList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //请求商品信息列表
    public static RequestTask getProductListOrder(Context context, String companyId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/GoodsInfo/goodsList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //每日拜访
    public static RequestTask getShopList(Context context, String userId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Mobile/shopList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("userId", userId) //工号
                .addUrlParam("oss", 1)
                .addUrlParam("org", SDApp.getCompanyId())
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //检查账号是否可用
    public static RequestTask getIdInfo(Context context, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Mobile/checkUse.html";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("pid", SDApp.getCompanyId()) //公司id
                .addUrlParam("userid", SDApp.getUserId_2()) //用户id
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    public static RequestTask getAppclass(Context context, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Shop/shop_class.html";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("org", SDApp.getCompanyId()) //公司id
                .build();
        return ZPFHttpClient.send(request, callBack);
    }


    //上传位置
    public static <T> RequestTask upLoadGps(Context context, String companyId, String userId, String shopId, int action_type, double longitude, double latitude, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Action/addAction";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("type", action_type)
                .addUrlParam("longitude", longitude)
                .addUrlParam("latitude", latitude)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //上传位置，可附带时间
    public static <T> RequestTask upLoadGpsforTime(Context context, String companyId, String userId, String shopId, int action_type, double longitude, double latitude, String time, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Action/addAction";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("type", action_type)
                .addUrlParam("longitude", longitude)
                .addUrlParam("latitude", latitude);
        if (!TextUtils.isEmpty(time))
            builder.addUrlParam("time", time);
        Request request = builder.build();
        return ZPFHttpClient.send(request, callBack);
    }

    //添加拜访记录
    public static RequestTask addShopLog(Context context, String userId, String shopId, String content, long alarm, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/index/shopLogAdd";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("content", content == null ? "" : content)
                .addUrlParam("alarm", alarm)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    //编辑页获取图片
    public static RequestTask geteditShoppic(Context context, String shopid, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/ShopDisplay/getDisplayPic2";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("shop_id", shopid)
                .addUrlParam("oss", 1)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    public static <T> RequestTask editShop(Context context, String userId, Shop shop, int editType, String ids, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/index/editShop";
        Request.Builder params = new Request.Builder()
                .url(url).context(context).name("店铺编辑")
                .addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("userId", userId) //工号
                .addUrlParam("editType", editType)
                .addUrlParam("id", shop.getId()) //门店id
                .addUrlParam("name", shop.getName())
                .addUrlParam("boss", shop.getBoss())
                .addUrlParam("tel", shop.getTel())
                .addUrlParam("remark", shop.getRemark())
                .addUrlParam("line_id", ids)
                .addUrlParam("dis", shop.getDisId())
                .addUrlParam("cust_class", shop.getTypeId())
                .addUrlParam("longitude", shop.getLongitude())
                .addUrlParam("latitude", shop.getLatitude())
                .addUrlParam("address", shop.getAddress())
                .addUrlParam("province", shop.getProvince())
                .addUrlParam("city", shop.getCity())
                .addUrlParam("oss", 1)
                .addUrlParam("district", shop.getDistrict());


        // 只上传本地已存在的图片
        if (!TextUtils.isEmpty(shop.getPicture()) && !shop.getPicture().contains("http://"))
            if (new File(shop.getPicture()).exists())
                params.addFile("picture[0]", new File(shop.getPicture()));
        if (!TextUtils.isEmpty(shop.getPicture1()) && !shop.getPicture1().contains("http://"))
            if (new File(shop.getPicture1()).exists())
                params.addFile("picture[1]", new File(shop.getPicture1()));
        if (!TextUtils.isEmpty(shop.getPicture2()) && !shop.getPicture2().contains("http://"))
            if (new File(shop.getPicture2()).exists())
                params.addFile("picture[2]", new File(shop.getPicture2()));
        if (!TextUtils.isEmpty(shop.getPicture3()) && !shop.getPicture3().contains("http://"))
            if (new File(shop.getPicture3()).exists())
                params.addFile("picture[3]", new File(shop.getPicture3()));


        Request request = params.build();
        request.name = "新建或编辑店铺";
        // 没有回调时交给离线服务排队发送
        if (callBack != null)
            return ZPFHttpClient.send(request, callBack);
        else {
            OfflineService.addRequest(request);
            context.startService(new Intent(context, OfflineService.class));
            return null;
        }
    }

    //拜访记录

    public static RequestTask getShopLog(Context context, String userId, String shopId, int page, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/index/shopLogList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("userId", userId) //工号
                .addUrlParam("shopId", shopId) //门店id
                .addUrlParam("page", page)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }


    public static <T> RequestTask getTaskList(Context context, String companyId, String userId, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/index/taskList";
        Request request = new Request.Builder()
                .url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("userId", userId)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }

    public static RequestTask shopSignIn(Context context, String companyId, String userId, String shopId, RequestCallBack<String> callBack) {
        return upLoadGps(context, companyId, userId, shopId, 1, 0.0d, 0.0d, callBack);
    }


    public static RequestTask getGoldIn(Context context, String userId, int page, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/Gold/goldIn";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("page", page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

}
