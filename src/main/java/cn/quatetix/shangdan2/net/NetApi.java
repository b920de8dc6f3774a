/*
 * Collects the app's server calls as static methods. Each one builds a Request with
 * Request.Builder, adds URL params and sometimes files, and hands it to ZPFHttpClient.send,
 * returning the RequestTask. Most methods append an endpoint path to the mutable BASE_URL and read
 * company and user ids from SDApp at call time. SET_BASE_URL chooses BASE_URL, the image roots and
 * the download URL from the stored line, test and link-type preferences, so it must run first;
 * until then those methods get only the bare path. login, reg, getUpdateInfo and the two flash
 * methods compute their own roots. Like SET_BASE_URL they pass through server(), which can swap
 * scheme and host from a system property. editShop without a callback, submitTask and signIn queue
 * their request into OfflineService instead of sending it.
 */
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
import cn.quatetix.shangdan2.bean.ImageItem;
import cn.quatetix.shangdan2.bean.PclPhoto;
import cn.quatetix.shangdan2.bean.Product_Jp;
import cn.quatetix.shangdan2.bean.YCKGoodsBean;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.net.request.ProductBody;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.YckProListSureActivity;
import java.util.ArrayList;
import android.util.Log;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.YCKAddActivity;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddAndEditActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.boss.BossSaleProduct;
import cn.quatetix.shangdan2.http.Request.Builder;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.bean.ScreenBean;
import cn.quatetix.shangdan2.util.DeviceUuidFactory;

/**
 * Server endpoints and the helpers that build and send requests to them.
 */
public class NetApi {
    /**
     * Fixed API roots for line D. The plain name holds the numeric-address form and the name
     * ending in 1 holds the host-name form; the net_link_type preference chooses between them. The
     * B and C pairs below follow the same pattern.
     */
    public final static String BASE_URL_D = "http://203.0.113.23/index.php/mobile";//公司

    public final static String BASE_URL_D1 = "http://d.orders.example/index.php/mobile";//公司

    public final static String BASE_URL_B = "http://203.0.113.21/index.php/mobile";//公司
    public final static String BASE_URL_B1 = "http://b.orders.example/index.php/mobile";//公司

    public final static String BASE_URL_C = "http://203.0.113.22/index.php/mobile";//公司
    public final static String BASE_URL_C1 = "http://c.orders.example/index.php/mobile";//公司

    /**
     * Test root, chosen only for line B when the is_test preference is true; in that case
     * net_link_type is ignored.
     */
    public final static String BASE_URL_BT = "http://test.orders.example/shangdan/index.php/mobile";//B测试
    /**
     * Current API root that almost every endpoint method prefixes to its path. It stays empty
     * until SET_BASE_URL assigns it. Methods read it at call time, so a later SET_BASE_URL
     * redirects every later request without rebuilding anything.
     */
    public static String BASE_URL = "";


    /**
     * Image roots for line D. SET_BASE_URL copies the plain constant into BaseImgUrl. BaseImgUrl1
     * gets the constant ending in 1 for numeric links or the one ending in 2 for host-name links,
     * so the suffixes here differ from the API-root pairs.
     */
    public final static String BaseImgUrl_D = "";
    public final static String BaseImgUrl_D1 = "http://203.0.113.23/Public/";
    public final static String BaseImgUrl_D2 = "http://d.orders.example/Public/";

    public final static String BaseImgUrl_B = "";
    public final static String BaseImgUrl_B1 = "http://203.0.113.21/Public/";
    public final static String BaseImgUrl_B2 = "http://b.orders.example/Public/";
    public final static String BaseImgUrl_BT = "";
    /**
     * Test image root, copied into BaseImgUrl1 when line B runs with is_test set.
     */
    public final static String BaseImgUrl_BT1 = "http://test.orders.example/shangdan/Public/";

    public final static String BaseImgUrl_C = "";
    public final static String BaseImgUrl_C1 = "http://203.0.113.22/Public/";
    public final static String BaseImgUrl_C2 = "http://c.orders.example/Public/";


    /**
     * Current image roots chosen by SET_BASE_URL. Only BaseImgUrl1 is later passed through
     * server(); BaseImgUrl is stored exactly as selected.
     */
    public static String BaseImgUrl = "";
    public static String BaseImgUrl1 = "";

    /**
     * APK download locations per line. Here the name ending in 1 is the host-name form and the
     * plain name the numeric form, the same pairing as the API roots.
     */
    public final static String BaseDownUrl_D1 = "http://d.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_D = "http://203.0.113.23/app-shangdan.apk";
    public final static String BaseDownUrl_B = "http://203.0.113.21/app-shangdan.apk";
    public final static String BaseDownUrl_B1 = "http://b.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_C = "http://203.0.113.22/app-shangdan.apk";
    public final static String BaseDownUrl_C1 = "http://c.orders.example/app-shangdan.apk";
    public final static String BaseDownUrl_BT = "http://test.orders.example/app-shangdan.apk";
    /**
     * Starts as line B's numeric download address, so it has a value before SET_BASE_URL runs.
     * SET_BASE_URL overwrites it for the chosen line and rewrites it through server().
     */
    public static String BaseDownUrl = BaseDownUrl_B;

//    更新信息的地址
    public static String UpdateInfoUrl = "http://203.0.113.23/index.php/Mobile/Index/jk_index";
    public static String UpdateInfoUrl1 = "http://d.orders.example/index.php/Mobile/Index/jk_index";

    //请求广告地址
    public static String FlashUrl = "http://203.0.113.23/index.php/Mobile/index/app_pic";
    /**
     * FlashUrl and FlashUrl1 are the numeric and host-name forms that getFlashPic chooses between
     * by net_link_type before applying server().
     */
    public static String FlashUrl1 = "http://d.orders.example/index.php/Mobile/index/app_pic";

public static String TestFlashUrl = "http://test.orders.example/shangdan/index.php/Mobile/index/app_pic"; //测试地址
//    广告点击量上传地址
    public static String FlashClickUrl = "http://203.0.113.23/index.php/Mobile/index/app_pic_log";
    /**
     * Host-name twin of FlashClickUrl; clickFlashPic picks between the pair the same way
     * getFlashPic picks its flash URLs.
     */
    public static String FlashClickUrl1 = "http://d.orders.example/index.php/Mobile/index/app_pic_log";
    public static String TestFlashClickUrl = "http://test.orders.example/shangdan/index.php/Mobile/index/app_pic_log";

    //更改域名
    public static void SET_BASE_URL(Context context, String line) {
        // net_link_type defaults to true, which selects the numeric-address constants; false
        // selects the host-name constants for every line.
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        // A non-empty line is saved under the key line before selection, so the fallback branch
        // below and later calls with an empty line reuse it. line must not be null, because
        // isEmpty is called on it directly.
        if (!line.isEmpty()) {
            PreferenceHelper.put(context, "shangdan.pre", "line", line);
            // equals is case-sensitive. Only exactly B and C have their own branches; any other
            // non-empty value, such as D, A or a lowercase b, falls through to line D.
            if (line.equals("B")) {
                //测试
                boolean isTest = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
                // With is_test true, line B takes all four test values and skips net_link_type
                // entirely.
                if (isTest) {
                    BASE_URL = BASE_URL_BT;
                    BaseImgUrl = BaseImgUrl_BT;
                    BaseImgUrl1 = BaseImgUrl_BT1;
                    BaseDownUrl = BaseDownUrl_BT;
                } else {
                    //上淡B
                    BASE_URL = isIPLink ? BASE_URL_B : BASE_URL_B1;
                    BaseImgUrl = BaseImgUrl_B;
                    BaseImgUrl1 = isIPLink ? BaseImgUrl_B1 : BaseImgUrl_B2;
                    BaseDownUrl = isIPLink ? BaseDownUrl_B : BaseDownUrl_B1;
                }
            } else if (line.equals("C")) {
                //上淡C
                BASE_URL = isIPLink ? BASE_URL_C : BASE_URL_C1;
                BaseImgUrl = BaseImgUrl_C;
                BaseImgUrl1 = isIPLink ? BaseImgUrl_C1 : BaseImgUrl_C2;
                BaseDownUrl = isIPLink ? BaseDownUrl_C : BaseDownUrl_C1;
            } else {
                //上淡线路D
                BASE_URL = isIPLink ? BASE_URL_D : BASE_URL_D1;
                BaseImgUrl = BaseImgUrl_D;
                BaseImgUrl1 = isIPLink ? BaseImgUrl_D1 : BaseImgUrl_D2;
                BaseDownUrl = isIPLink ? BaseDownUrl_D : BaseDownUrl_D1;
            }
        }
        // Runs only while BASE_URL is still empty, meaning the line argument was empty and no
        // earlier call set a root. It restores the saved line, with B as the default when nothing
        // was stored. If an earlier call already set BASE_URL, an empty line keeps the current
        // values.
        if (BASE_URL.isEmpty()) {
            String line1 = PreferenceHelper.getString(context, "shangdan.pre", "line", "B");
            // Same three-way choice as the branch above, applied to the stored line instead of the
            // argument.
            if (line1.equals("B")) {
                //测试
                boolean isTest = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
                if (isTest) {
                    BASE_URL = BASE_URL_BT;
                    BaseImgUrl = BaseImgUrl_BT;
                    BaseImgUrl1 = BaseImgUrl_BT1;
                    BaseDownUrl = BaseDownUrl_BT;
                } else {
                    //上淡B
                    BASE_URL = isIPLink ? BASE_URL_B : BASE_URL_B1;
                    BaseImgUrl = BaseImgUrl_B;
                    BaseImgUrl1 = isIPLink ? BaseImgUrl_B1 : BaseImgUrl_B2;
                    BaseDownUrl = isIPLink ? BaseDownUrl_B : BaseDownUrl_B1;
                }
            } else if (line1.equals("C")) {
                //上淡C
                BASE_URL = isIPLink ? BASE_URL_C : BASE_URL_C1;
                BaseImgUrl = BaseImgUrl_C;
                BaseImgUrl1 = isIPLink ? BaseImgUrl_C1 : BaseImgUrl_C2;
                BaseDownUrl = isIPLink ? BaseDownUrl_C : BaseDownUrl_C1;
            } else {
                //上淡线路D
                BASE_URL = isIPLink ? BASE_URL_D : BASE_URL_D1;
                BaseImgUrl = BaseImgUrl_D;
                BaseImgUrl1 = isIPLink ? BaseImgUrl_D1 : BaseImgUrl_D2;
                BaseDownUrl = isIPLink ? BaseDownUrl_D : BaseDownUrl_D1;
            }
        }
        // The rewrite runs on every call. server() only replaces scheme and host and keeps the
        // path, so rewriting an already rewritten value gives the same result. BaseImgUrl is not
        // passed through it.
        BASE_URL = server(BASE_URL);
        BaseImgUrl1 = server(BaseImgUrl1);
        BaseDownUrl = server(BaseDownUrl);
    }

    /**
     * 系统属性 shangdan.server (如 http://127.0.0.1:8080) 设置时, 把地址的协议和主机换成它, 路径不变;
     * 未设置时地址原样返回。
     */
    public static String server(String url) {
        String host = System.getProperty("shangdan.server");
        // Returns the input unchanged when the property is unset or empty, when url is null, or
        // when url does not start with http. Relative or already odd values therefore pass through
        // untouched.
        if (host == null || host.isEmpty() || url == null || !url.startsWith("http")) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        // Trailing slashes are stripped from the property so joining it with the path, which
        // starts with a slash, does not double the slash. With no path after the host, path is -1
        // and only the property value is returned.
        return host.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }


    //登录
    public static RequestTask login(final Context context, String userId, String password, String registrationId, RequestCallBack<String> callBack, String line, String pwd) {
        String url = "";
        // Builds the login URL from the line argument and preferences instead of BASE_URL, so it
        // works whether or not SET_BASE_URL has run. The line mapping matches SET_BASE_URL, but
        // this method neither saves the line nor assigns BASE_URL.
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        if (line.equals("B")) {
            //测试
            boolean isTest = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
            if (isTest) {
                url = BASE_URL_BT;
            } else {
                //上淡B
                url = isIPLink ? BASE_URL_B : BASE_URL_B1;
            }
            // Every branch appends the same login path to its chosen root; only the root differs
            // between lines.
            url += "/Mobile/login";
        } else if (line.equals("C")) {
            //上淡C
            url = isIPLink ? BASE_URL_C : BASE_URL_C1;
            url += "/Mobile/login";
        } else {
            //上淡线路D
            url = isIPLink ? BASE_URL_D : BASE_URL_D1;
            url += "/Mobile/login";
        }
        // Applies the same scheme and host override that SET_BASE_URL applies to BASE_URL.
        url = server(url);

        // Sends the user id, password, push registration id and pwd as URL params. No HttpMethod
        // is set, so the transport is the builder's default.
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
        // Registration always targets line D, whatever line is stored or selected; net_link_type
        // only picks D's numeric or host-name root.
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);

        //上淡线路D
        url = isIPLink ? BASE_URL_D : BASE_URL_D1;
        url += "/Mobile/reg";
        // Rewritten through server() here, because this URL is built from constants rather than
        // from the already rewritten BASE_URL.
        url = server(url);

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
        // TextUtils.isEmpty is true for both null and empty, so a missing district leaves the
        // param out instead of sending an empty value.
        if (!TextUtils.isEmpty(district)) {
            builder.addUrlParam("district", district);
        }
        // The invitation code goes out under the key key, and only when one was entered.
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
        // Uses BASE_URL as SET_BASE_URL left it, already rewritten, so no server() call is needed
        // here or in the other BASE_URL-based methods.
        String url = BASE_URL;
        url += "/Userconfig/sendValidate";
        // type is sent as an int param alongside the company, the requesting user and the target
        // contact's phone and name.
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
        // Sends the phone number, the entered code and the type. The request carries no company or
        // user id, so it is keyed by phone alone.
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
        // Keyed only by tel. The new password string is sent exactly as given; this method applies
        // no hashing, unlike addPepole below, which sends MD5 values.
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
        // Takes userId and companyId from the caller rather than SDApp, so it can run before SDApp
        // holds the logged-in user.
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
        // The caller's userId goes out under the key staffId, matching the staff naming the home
        // endpoint expects.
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
        // Takes no ids from the caller. uid and org are read from SDApp at call time, so they
        // reflect whichever user SDApp holds when the call is made.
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
        // Only companyId is sent; getProductListOrder sends an identical request to the same path.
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
        // Narrows the goods list to one shop and the current SDApp user, hitting the
        // carport-specific goods path.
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
        // Same three params as getProductListForShop, but sent to the general goodsList path
        // instead of the carport one.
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
        // Ids come from SDApp in this method, sent as org_parent_id and user_id.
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
        // Sends only the SDApp company, under the key org_id rather than org_parent_id.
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
        // Same path and single param as getProductList, so the two return the same data.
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
        // oss is fixed at 1, as in several other methods here; org comes from SDApp while the user
        // comes from the caller.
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
        // Company and user ids both come from SDApp, under the keys pid and userid.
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

    /**
     * Requests the shop classes for the SDApp company, sent under the key org.
     */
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
        // Records one action of type action_type at a shop with a longitude and latitude.
        // shopSignIn reuses this with action type 1 and zero coordinates.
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
        // Same request as upLoadGps plus an optional time.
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
        // An empty or null time is left out, so without a time this sends exactly what upLoadGps
        // sends.
        if (!TextUtils.isEmpty(time))
            builder.addUrlParam("time", time);
        Request request = builder.build();
        return ZPFHttpClient.send(request, callBack);
    }

    //添加拜访记录
    public static RequestTask addShopLog(Context context, String userId, String shopId, String content, long alarm, RequestCallBack<String> callBack) {
        // A null content is sent as an empty string; alarm is a long passed through unchanged.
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
        // oss is fixed at 1 and the shop is keyed as shop_id.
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

    /**
     * Sends every editable shop field plus up to four local picture files. With a callback it
     * sends immediately; without one it queues the request for OfflineService and returns null, so
     * callers passing null must not use the returned task.
     */
    public static <T> RequestTask editShop(Context context, String userId, Shop shop, int editType, String ids, RequestCallBack<String> callBack) {
        String url = "";
        url = BASE_URL;
        url += "/index/editShop";
        // ids becomes line_id, and the shop's disId and typeId go out as dis and cust_class; org
        // comes from SDApp.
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


        // The request is built once and used by both the direct and the offline branch below.
        Request request = params.build();
        // The name is assigned on the built Request after build(), in addition to the one given to
        // the builder.
        request.name = "新建或编辑店铺";
        // 没有回调时交给离线服务排队发送
        if (callBack != null)
            return ZPFHttpClient.send(request, callBack);
        else {
            // Queues the built request and then starts OfflineService with an explicit intent;
            // submitTask and signIn use the same pair of calls.
            OfflineService.addRequest(request);
            context.startService(new Intent(context, OfflineService.class));
            // Offline path: no task exists, so null is returned.
            return null;
        }
    }

    //拜访记录

    public static RequestTask getShopLog(Context context, String userId, String shopId, int page, RequestCallBack<String> callBack) {
        // page is an int passed through unchanged; shopId and userId come from the caller.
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


    /**
     * Sends the caller's company and user ids; the generic T is not used by the body.
     */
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

    /**
     * Delegates to upLoadGps with action type 1 and 0.0 for both coordinates, so the server gets
     * zeros instead of a position.
     */
    public static RequestTask shopSignIn(Context context, String companyId, String userId, String shopId, RequestCallBack<String> callBack) {
        return upLoadGps(context, companyId, userId, shopId, 1, 0.0d, 0.0d, callBack);
    }


    /**
     * Paged query: page is sent as given alongside the user id.
     */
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



    /**
     * Same shape as getGoldIn against the goldOut path.
     */
    public static RequestTask getGoldOut(Context context, String userId, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Gold/goldOut";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("page", page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Sends only the user id.
     */
    public static RequestTask getGoldInfo(Context context, String userId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Gold/goldInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Sends only the user id.
     */
    public static RequestTask getSignCount(Context context, String userId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/signCount";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Sends only name, boss and tel from the shop, plus the company, and not the shop's own id.
     */
    public static RequestTask checkShopRepeat(Context context, String companyId, Shop shop, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/shopRepeatList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("name", shop.getName())
                .addUrlParam("boss", shop.getBoss())
                .addUrlParam("tel", shop.getTel());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * shopId goes out under the key id; userId and companyId come from the caller.
     */
    public static RequestTask shopAllot(Context context, String companyId, String userId, String shopId, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Index/shopAllot";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("id", shopId)
                .addUrlParam("companyId", companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Sends a photo batch for one shop with remark and position. lat and lon are converted to
     * strings with String.valueOf before being added.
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
        // ids collects one type id per attached photo, in the same order as the picture parts.
        StringBuilder ids = new StringBuilder();
        int index = 0;
        // index counts only photos that have a path, so part names stay contiguous. Example:
        // photos A (type 3), B (no path), C (type 5) give picture[0]=A, picture[1]=C and typeId
        // 3,5.
        for (PclPhoto photo : photos) {
            if (!TextUtils.isEmpty(photo.getPath())) {
                File f = new File(photo.getPath());
                // new File does not check existence; the path is attached as it stands.
                builder.addFile("picture[" + index + "]", f);
                ids.append(photo.getType().getId()).append(",");
                index++;
            }
        }
        // drop the trailing separator
        if (ids.length() > 0) {
            // lastIndexOf finds the single trailing comma added after the last id. With no photos
            // the builder is empty and typeId is sent as an empty string.
            ids.deleteCharAt(ids.lastIndexOf(","));
        }
        builder.addUrlParam("typeId", ids.toString());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * Never sends directly: the request is built and queued for OfflineService, so there is no
     * callback and no return value.
     */
    public static void submitTask(Context context, int taskId, String content, ArrayList<ImageItem> imageItems) {
        String url = BASE_URL + "/Index/taskInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("taskId", taskId)
                .addUrlParam("content", content);
        // A null list attaches nothing. Otherwise each item's getFile() is attached under
        // picture[i], with i matching its list position and no existence check.
        if (imageItems != null) {
            for (int i = 0; i < imageItems.size(); i++) {
                ImageItem item = imageItems.get(i);
                builder.addFile("picture[" + i + "]", item.getFile());
            }
        }
        // The builder name labels the queued request; the other two queued methods set their own
        // labels.
        builder.name("提交任务->");
        OfflineService.addRequest(builder.build());
        context.startService(new Intent(context, OfflineService.class));
    }

    /**
     * Attaches the file at filepath under the part name file. new File performs no existence check
     * here.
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
     * Like addShopLog but targets an existing entry by logId; it takes a raw RequestCallBack
     * instead of RequestCallBack<String>.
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
     * Queued for OfflineService, never sent directly. The picture goes as a part with the
     * image/jpeg type, while the other uploads here pass no content type.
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



    public static RequestTask submitOrder(Context context, int type, String stockid,
                                          String companyId, int orderType,
                                          String userId, String shopId, String orderId,
                                          ArrayList<ProductBody> products, ArrayList<ProductBody> cxps,
                                          int orderWay, int payStyle, String orderRealMoney,
                                          double total, double total_zhe, String content,
                                          RequestCallBack<String> callBack) {
        // Trailing slash on the path is kept as written; the base is read from BASE_URL at call
        // time.
        String url = BASE_URL ;
        url = url + "/PublicOrder/submitOrder/";

        // products and cxps are serialized with JsonUtil into goodsList and cxpList. The money
        // fields mix a String (orderRealMoney) and doubles (total, total_zhe).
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

        // Only type 1 adds yu_type and stockid; any other type leaves both params out.
        if (type == 1) {
            builder.addUrlParam("yu_type", type);
            builder.addUrlParam("stockid", stockid);
        }
        // Forced to POST; most methods in this class keep the builder's default.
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
        // Same structure as submitOrder but posts YCKGoodsBean goods to the YuCun path, with no
        // pay_style and no promotion list.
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

        // As in submitOrder, yu_type and stockid are added only for type 1.
        if (type == 1) {
            builder.addUrlParam("yu_type", type);
            builder.addUrlParam("stockid", stockid);
        }
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }


    public static RequestTask submitYckOrder(Context context, String yufuid,
                                             String yufushopid,
                                             String stockid, String shopId, String orderId,
                                             ArrayList<YckProListSureActivity.SmbBean> list_pro,
                                             ArrayList<YckProListSureActivity.SmbBean> list_cxp,
                                             ArrayList<YckProListSureActivity.SmbBean> list_zp,
                                             String content,
                                             RequestCallBack<String> callBack) {
        // Three SmbBean lists become three JSON params: products as goodsList, gifts as giveList
        // and promotion items as cuxiaoList. Company and user come from SDApp.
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

        // yu_type is always sent here: 0 when stockid is null or empty, 1 together with stockid
        // otherwise. submitOrder instead omits it unless type is 1.
        if (TextUtils.isEmpty(stockid)) {
            builder.addUrlParam("yu_type", 0);
        } else {
            builder.addUrlParam("yu_type", 1);
            builder.addUrlParam("stockid", stockid);
        }

        // Forced to POST like the other order submissions.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask submitYckDhOrder(Context context, String yufuid,
                                               String yufushopid,
                                               String shopId,
                                               String hdMoney,
                                               String zsMoney,
                                               String money,
                                               String remark,
                                               ArrayList<YckProListSureActivity.SmbBean> list_pro, ArrayList<YckProListSureActivity.SmbBean> list_cxp,
                                               int payStyle,
                                               RequestCallBack<String> callBack) {
        // The promotion list goes out under giveList, and there is no stock or yu_type param. The
        // money values are strings sent as given.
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

        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }


    public static RequestTask getProStockInfo(Context context, String pid, RequestCallBack<String> callBack) {
        // Asks for depot stock of one good; pid is sent as good_id and the company comes from
        // SDApp.
        String url = BASE_URL + "/OrderCommon/getDepotInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("good_id", pid)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getApplyPageInfo(Context context, String staffId,
                                               String depotId,
                                               String productId,
                                               RequestCallBack<String> callBack) {
        // Sends the SDApp user as userId and the caller's staffId separately, along with product
        // and depot.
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

    public static RequestTask returnGoods(Context context, String repertory,
                                          String companyId, int type, String storeId,
                                          String userId, String shopId,
                                          String orderRealMoney, String orderTotalMoney, String remark,
                                          String goodsList,
                                          int pay_type,
                                          RequestCallBack<String> callBack) {
        // storeId is sent as return_way and repertory as the return warehouse. goodsList must
        // already be a serialized string, because it is passed through unchanged.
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

    public static RequestTask replaceGoods(Context context,
                                           String shopId,
                                           String order_type, String yu_store,
                                           String orderMoney, String realMoney,
                                           String remark,
                                           String returnList,
                                           String replaceList,
                                           String pay_type,
                                           RequestCallBack<String> callBack) {
        // returnList goes out as goods_in and replaceList as goods_out; both must be
        // pre-serialized strings. pay_type is a String here.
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
        // Sends the caller's user and shop ids.
        String url = BASE_URL + "/Index/collectList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask submitJPSJList(Context context,
                                             String userId,
                                             String shopId,
                                             ArrayList<Product_Jp> products,
                                             RequestCallBack<String> callBack) {
        // The Product_Jp list is serialized with JsonUtil into the products param.
        String url = BASE_URL + "/Index/addCollect";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("shopId", shopId)
                .addUrlParam("products", JsonUtil.toJson(products))
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCheckStockList(Context context, String companyId, RequestCallBack<String> callBack) {
        // Sends only the company id.
        String url = BASE_URL + "/Index/piciList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("companyId", companyId)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getCheckStockListFinish(Context context, String acti_id, String shopid, RequestCallBack<String> callBack) {
        // shopid is sent as cust_id next to the activity id.
        String url = BASE_URL + "/ShopCheck/getShopActiDetials";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("acti_id", acti_id)
                .addUrlParam("cust_id", shopid);
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getCheckStockDetaile(Context context, String acti_id, RequestCallBack<String> callBack) {
        // Sends only the activity id.
        String url = BASE_URL + "/ShopCheck/getActiDetial";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("acti_id", acti_id);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask submitCheckStockList(Context context, String shopId, String acti_id, String picis, RequestCallBack<String> callBack) {
        // picis is sent as brandsjson, so it must already be serialized; staff and company come
        // from SDApp.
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
        // Sends only the company id.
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
        // products is a pre-serialized string sent under the key list.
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
        // storeId goes out as depotId.
        String url = BASE_URL + "/CarportApply/applyGoodsByDepot";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("depotId", storeId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask applyGoodsNums(Context context, String companyId, String userId, String storeId, String productId, RequestCallBack<String> callBack) {
        // Same depot mapping as applyGoodsByDepot, plus productId.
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
        // apply_total_money and goodsList are strings passed through unchanged.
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
        // Same path as getCx; this one sends no good id and no page.
        String url = BASE_URL + "/CarportInfo/getCarportInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getCurStockYJ(Context context, String goods_name, RequestCallBack<String> callBack) {
        // Company from SDApp; goods_name is added only when non-empty, so an empty search asks for
        // all low-stock items.
        String url = BASE_URL + "/BossAlarm/depotStockLow";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        if(!TextUtils.isEmpty(goods_name)){
            builder.addUrlParam("goods_name",goods_name);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getCurStockBrandList(Context context, String staffId, RequestCallBack<String> callBack) {
        // Sends only staffId.
        String url = BASE_URL + "/CarportStock/brandList.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("staffId", staffId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCurStockByBrandId(Context context, String BrandId, String staffId, RequestCallBack<String> callBack) {
        // BrandId goes out as brandId alongside staffId.
        String url = BASE_URL + "/CarportStock/brandGoods.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("staffId", staffId)
                .addUrlParam("brandId", BrandId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCurStockforPage(Context context, int page, RequestCallBack<String> callBack) {
        // Uses the .html form of the getCarportInfo path with page as p; user and company come
        // from SDApp.
        String url = BASE_URL + "/CarportInfo/getCarportInfo.html";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("p", page)
                .addUrlParam("companyId", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCx(Context context, String companyId, String userId, String pid, RequestCallBack<String> callBack) {
        // Same path as getCurStock with an extra good_id filter.
        String url = BASE_URL + "/CarportInfo/getCarportInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId)
                .addUrlParam("companyId", companyId)
                .addUrlParam("good_id", pid);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getReturnGoodsList(Context context,String companyId,String userId,String date, RequestCallBack<String> callBack) {
        // companyId is sent under org, with the user and a date string.
        String url = BASE_URL + "/CarportReturn/carportReturn";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("org", companyId).addUrlParam("date", date);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask clearStock(Context context,String companyId,String userId,String storeId,int tp,ArrayList<String>  goodsIds,RequestCallBack<String> callBack) {
        String u="";

        // tp 0 selects the return-everything endpoint; any other value, not only 1, selects the
        // partial one.
        if(tp==0) {
            u="/CarportReturn/addAllCarToDepot";
        }else{
            u="/CarportReturn/addSomeCarToDepot";
        }
        String url = BASE_URL + u;
        // Params shared by both endpoints; goodsIds is appended only in the partial case below.
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("depotId", storeId).addUrlParam("companyId",companyId);
        String ids="";
        if(tp==1){
            // When tp is 1, goodsIds must be non-null and hold at least one id. A null list throws
            // in the loop. An empty list leaves ids empty, so substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            for(String s:goodsIds){
                ids+=(s+",");
            }
            // Example: ids 7 and 9 build 7,9, with a trailing comma, and substring drops that last
            // comma to give 7,9.
            builder.addUrlParam("goodsIds", ids.substring(0,ids.length()-1));
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask clearStock2(Context context,String companyId,String userId,String storeId,String goodsList,RequestCallBack<String> callBack) {
        // goodsList is a pre-serialized string; this variant has no tp switch.
        String url = BASE_URL + "/CarportReturn/addCarToDepot";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("depotId", storeId).addUrlParam("goodsList",goodsList).addUrlParam("companyId",companyId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getVisitDatas(Context context,String companyId,String userId, String time, RequestCallBack<String> callBack) {
        // Sends user, company and the time string as given.
        String url = BASE_URL + "/Action/getActionList";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("userId", userId).addUrlParam("companyId", companyId).addUrlParam("time", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask addShouKuan(Context context, String companyId,String userId, String shopId, String money, String content, RequestCallBack<String> callBack) {
        // money is sent as collTotalMoney and content as remark.
        String url = BASE_URL + "/CollectMoney/addCollectMoney";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId).addUrlParam("companyId", companyId)
                .addUrlParam("collTotalMoney", money)
                .addUrlParam("remark", content).addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask searchShouKuan(Context context, String companyId,String userId, String shopName, String startTime, String endTime, String startMoney, String endMoney, int page, RequestCallBack<String> callBack) {
        // Every filter is sent even when empty, because there are no isEmpty checks; page is the
        // int page number.
        String url = BASE_URL + "/CollectMoney/GetCollectList";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId", userId).addUrlParam("companyId", companyId)
                .addUrlParam("shopName", shopName).addUrlParam("startTime", startTime)
                .addUrlParam("endTime", endTime).addUrlParam("startMoney", startMoney).addUrlParam("endMoney", endMoney)
                .addUrlParam("page", page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSheqianList(Context context, int type,int istd,String companyId,String userId,String shopId,String time,int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/CarSalesOrder/getCreditorsListS";
        Request.Builder builder = new Request.Builder().url(url).context(context)
                .addUrlParam("userId",userId).addUrlParam("page",page);
        // time is added only when istd is 0.
        if(istd==0){
            builder.addUrlParam("time",time);
        }
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSheqianDetail(Context context,String companyId,String orderId,RequestCallBack<String> callBack) {
        // orderId is sent as order_code alongside companyId.
        String url = BASE_URL + "/CarSalesOrder/getCreditorsDetail";
        Request.Builder builder = new Request.Builder().url(url)
                .addUrlParam("companyId",companyId).addUrlParam("order_code",orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSaleToday(Context context, String companyId,String userId,String startime,String endtime, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getDayMoney";
        // Daily sales for one user; startime is always sent as time.
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", startime)
                .addUrlParam("companyId",companyId).addUrlParam("userId",userId);
        // endtime is added only when non-empty and startime does not end with it, so an equal
        // start and end sends time alone. startime must be non-null once endtime is set.
        if(!TextUtils.isEmpty(endtime)){
            if(!startime.endsWith(endtime))
                builder.addUrlParam("endtime",endtime);
        }
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getShopSaleToday(Context context, String companyId,String shopID,String startime,String endtime, RequestCallBack<String> callBack) {
        // Same rule as getSaleToday, but filtered by shopId instead of userId.
        String url = BASE_URL + "/OrderCommon/getDayMoney";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", startime)
                .addUrlParam("companyId",companyId).addUrlParam("shopId",shopID);
        if(!TextUtils.isEmpty(endtime)){
            // endtime is added only when non-empty and not a suffix of startime.
            if(!startime.endsWith(endtime))
                builder.addUrlParam("endtime",endtime);
        }
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getAlarm(Context context, String uid, String org_parent_id, RequestCallBack<String> callBack) {
        // Sends the caller's uid and org_parent_id, not the SDApp values.
        String url = BASE_URL + "/PayDisplays/getTimeLimit";
        Request.Builder builder = new Request.Builder().url(url).addUrlParam("uid", uid).addUrlParam("org_parent_id", org_parent_id).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getSaleMonth(Context context, String companyId,String userId,String shopId, String time, int page, String type, RequestCallBack<String> callBack) {
        // shopId is optional; type is a String here, unlike the int types elsewhere.
        String url = BASE_URL + "/OrderCommon/getMonthPro";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("type", type).addUrlParam("userId", userId);
        if(!TextUtils.isEmpty(shopId))
            builder.addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getSaleMonthRep(Context context,String companyId,String userId,String shopId, String time, int page, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/getMonthChangeCount";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("userId", userId);
        // shopId is optional, as in getSaleMonth.
        if(!TextUtils.isEmpty(shopId))
            builder.addUrlParam("shopId", shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getReturnMonth(Context context, String companyId,String userId,String time, int page, RequestCallBack<String> callBack) {
        // Monthly returns, paged; all ids come from the caller.
        String url = BASE_URL + "/CarSalesReturn/getMonthReturn";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", time)
                .addUrlParam("companyId", companyId).addUrlParam("page", page).addUrlParam("userId", userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientAllOrderInfo(Context context,String companyId,String userId,String shopid,String shopname,RequestCallBack<String> callBack) {
        // Sends shop id and shop name together with company and user.
        String url = BASE_URL + "/orderCommon/orderPrint";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("shopname", shopname).addUrlParam("shopid", shopid)
                .addUrlParam("companyId",companyId).addUrlParam("userId",userId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientAllOrderInfoForday(Context context,String starttime,String endtime,RequestCallBack<String> callBack) {
        // Company and staff come from SDApp.
        String url = BASE_URL + "/OrderCommon/sumSales";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", starttime)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2()).addUrlParam("time", starttime);
        // end_time is added only when the strings differ, using equals rather than the endsWith
        // test of getSaleToday; starttime must be non-null.
        if(!starttime.equals(endtime)){
            builder.addUrlParam("end_time", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientAllOrderInfoFordayForType(Context context,String starttime,String endtime,int type,RequestCallBack<String> callBack) {
        String url = BASE_URL + "/OrderCommon/sumSales";
        // A type of 3 is sent as 9; every other type goes out unchanged.
        if(type==3){
            type=9;
        }
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("time", starttime)
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("time", starttime)
                .addUrlParam("type", type);
        // Same end_time rule as getPrientAllOrderInfoForday.
        if(!starttime.equals(endtime)){
            builder.addUrlParam("end_time", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getPrientRepOrderInfo(Context context,String change_id,RequestCallBack<String> callBack) {
        // Sends only change_id.
        String url = BASE_URL + "/ChangeOrder/getChangeOrderDetial";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("change_id", change_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getOrderDetail(Context context,String companyId,String orderId, RequestCallBack<String> callBack) {
        // Sends the caller's companyId and orderId.
        String url = BASE_URL + "/OrderCommon/getOrderDetail";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("companyId", companyId).addUrlParam("orderId", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getStockSaleOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        // orderId is sent as id and the company as org from SDApp.
        String url = BASE_URL + "/BossDepotSales/order_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChecunOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        // Same org/id pair as getStockSaleOrderDetail, against the carport apply detail.
        String url = BASE_URL + "/BossCarportApply/apply_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChecunReturnOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        // Same org/id pair, against the carport return detail.
        String url = BASE_URL + "/BossCarportReturn/return_detail.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("id", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBossInStockOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        // orderId is sent as depot_in_code.
        String url = BASE_URL + "/DepotIn/getDeptInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org_parent_id", SDApp.getCompanyId()).addUrlParam("depot_in_code", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBossOutStockOrderDetail(Context context,String orderId, RequestCallBack<String> callBack) {
        // orderId is sent as depot_out_code.
        String url = BASE_URL + "/DepotOut/getDeptInfo";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org_parent_id", SDApp.getCompanyId()).addUrlParam("depot_out_code", orderId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 作废  订单
    public static RequestTask CancleOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        // Sends only order_id.
        String url = BASE_URL + "/CancelCarOrder/cancelCarOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask OkOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        // Approves an apply record: org and uid come from SDApp, and order_id is sent as id.
        String url = BASE_URL + "/BossCarportApply/pass_apply.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("uid", SDApp.getUserId_2()).addUrlParam("id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask OkReturnOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        // Same shape as OkOrder, against the return approval path.
        String url = BASE_URL + "/BossCarportReturn/pass_return.html";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("org", SDApp.getCompanyId()).addUrlParam("uid", SDApp.getUserId_2()).addUrlParam("id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 删除兑付订单
    public static RequestTask CancleClOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        // Sends only order_id.
        String url = BASE_URL + "/PayDisplay/CancelCash";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 预定作废
    public static RequestTask CancleYDOrder(Context context,String order_id, RequestCallBack<String> callBack) {
        // Sends only order_id, against the pre-order cancel path.
        String url = BASE_URL + "/CancelCarOrder/cancelYuOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("order_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货作废
    public static RequestTask CancleOrderForReturn(Context context,String order_id, RequestCallBack<String> callBack) {
        // order_id is sent under the key return_id.
        String url = BASE_URL + "/CancelCarOrder/cancelTuiOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("return_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //换货作废
    public static RequestTask CancleOrderForReP(Context context,String order_id, RequestCallBack<String> callBack) {
        // order_id is sent under the key change_id.
        String url = BASE_URL + "/CancelCarOrder/cancelChangeOrder";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("change_id", order_id);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getShopLastInfo(Context context,String companyId,String shopId,RequestCallBack<String> callBack) {
        // The user comes from SDApp while company and shop come from the caller.
        String url = BASE_URL+"/Mobile/getShopData";
        Request.Builder builder = new Request.Builder().url(url).context(context).addUrlParam("companyId", companyId)
                .addUrlParam("userId",SDApp.getUserId_2()).addUrlParam("shopId",shopId);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getStockSureList(Context context,String companyId,String userId,RequestCallBack<String> callBack) {
        String url = BASE_URL+"/CarportApply/getNotReceiving";
        // Params are added before url and context; each method here returns the builder it was
        // called on, so the chain reaches the same builder.
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId).addUrlParam("userId", userId).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getStockSureDetialList(Context context,String companyId,String id,RequestCallBack<String> callBack) {

        // id is sent as orderId.
        String url = BASE_URL+"/CarportApply/getApplyDetail";
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId)
                .addUrlParam("orderId",id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    // 申请详情接口
    public static RequestTask getApplyDetialList(Context context,String applyid, RequestCallBack<String> callBack) {
        // applyid is sent as apply_id; org and staff come from SDApp.
        String url = BASE_URL+"/CarportApply/carport_apply_detail.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("apply_id",applyid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 申请作废接口
    public static RequestTask cancelApplyDetail(Context context,String applyid, RequestCallBack<String> callBack) {
        // Same params as getApplyDetialList, against the cancel path.
        String url = BASE_URL+"/CarportApply/cancel_carport_apply.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("apply_id",applyid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货 详情接口
    public static RequestTask getCarprotReturnDetialList(Context context,String return_id, RequestCallBack<String> callBack) {
        // return_id with org and staff from SDApp.
        String url = BASE_URL+"/CarportReturn/detail.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("return_id",return_id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 退货 作废 接口
    public static RequestTask cancelCarportReturn(Context context,String return_id, RequestCallBack<String> callBack) {
        // Same params as getCarprotReturnDetialList, against the cancel path.
        String url = BASE_URL+"/CarportReturn/cancel.html";
        Request.Builder builder = new Request.Builder().addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("staff_id",SDApp.getUserId_2()).addUrlParam("return_id",return_id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //提交入库接口
    public static RequestTask sendStockSure(Context context,String companyId,String userId,String id, RequestCallBack<String> callBack) {
        // id is sent as orderId together with the caller's company and user.
        String url = BASE_URL+"/CarportApply/submitApplyGoods";
        Request.Builder builder = new Request.Builder().addUrlParam("companyId", companyId)
                .addUrlParam("userId", userId).addUrlParam("orderId",id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask sendStockCancle(Context context, String id, RequestCallBack<String> callBack) {
        // id is sent as apply_id and is the only param.
        String url = BASE_URL+"/CarportApply/cancelReceiving";
        Request.Builder builder = new Request.Builder().addUrlParam("apply_id", id).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    // 陈列列表
    public static RequestTask getDisplayAct(Context context, RequestCallBack<String> callBack) {
        // Sends only the SDApp company, as pid.
        String url = BASE_URL+"/PayDisplays/getDisplayList";
        Request.Builder builder = new Request.Builder().addUrlParam("pid", SDApp.getCompanyId()).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 陈列方式对
    public static RequestTask getDisplaylist(Context context, String shopid, RequestCallBack<String> callBack) {
        // shopid is sent as shop_id with the company as org_id.
        String url = BASE_URL+"/PayDisplay/ModelPairs";
        Request.Builder builder = new Request.Builder().addUrlParam("shop_id", shopid).addUrlParam("org_id", SDApp.getCompanyId()).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    // 陈列方式详情
    public static RequestTask getDisplayDetail(Context context, String model_id, RequestCallBack<String> callBack) {
        // oss is fixed at 1; model_id and org_id are sent.
        String url = BASE_URL+"/PayDisplay/ModelInfo";
        Request.Builder builder = new Request.Builder().addUrlParam("model_id", model_id)
                .addUrlParam("org_id", SDApp.getCompanyId()).addUrlParam("oss", 1).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //获取陈列类型列表
    public static RequestTask getDisplayType(Context context, String aid, RequestCallBack<String> callBack) {
        // Sends only aid.
        String url = BASE_URL+"/PayDisplays/getDisplayTypeList";
        Request.Builder builder = new Request.Builder().addUrlParam("aid", aid).url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取预存订单列表
    public static RequestTask getYufuOrderList(Context context, String pid,String uid, String shopId, RequestCallBack<String> callBack) {
        // Each of pid, userid and shopid is added only when non-empty, so a call with all three
        // empty sends no params.
        String url = BASE_URL +"/PredepositActivity/yuCunOrderList.html";
        // Logs the composed URL at error level under the tag MSG before sending.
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


    /**
     * 公司信息
     */
    public static RequestTask getCompanyInfo(Context context, RequestCallBack<String> callBack) {

        // Staff and company come from SDApp, and oss is fixed at 1.
        String url = BASE_URL + "/Org/getOrgMessage";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        builder.addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("oss", 1)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    public static RequestTask getPrinteYckInfo(Context context, String yufuid, String shopid, String yufushopid, RequestCallBack<String> callBack) {

        // Sends the three ids that identify one pre-deposit balance.
        String url = BASE_URL + "/PredepositActivity/yuCunKuanBalance.html";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        builder.addUrlParam("yufuid", yufuid)
                .addUrlParam("shopid", shopid)
                .addUrlParam("yufushopid", yufushopid);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    /**
     * 打印车销库存
     */
    public static RequestTask getPrinteStockInfo(Context context, RequestCallBack<String> callBack) {

        // Company and staff from SDApp; this no-argument overload lists carport stock.
        String url = BASE_URL + "/CarportStock/goodsList.html";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        builder.addUrlParam("companyId", SDApp.getCompanyId())
                .addUrlParam("staffId", SDApp.getUserId_2());

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 打印仓库库存
     */
    public static RequestTask getPrinteStockInfo(Context context, String stockId, RequestCallBack<String> callBack) {

        // The stockId overload switches to depot stock, sending org and depot.
        String url = BASE_URL + "/BossDepotStock/depot_goodsList";

        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);

        builder.addUrlParam("org", SDApp.getCompanyId()).addUrlParam("depot", stockId);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * Uses the caller's url as given, with no BASE_URL prefix and no server() rewrite, and adds no
     * params.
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

        // id is sent as orderId.
        String url = BASE_URL + "/OrderCommon/getQingQianList";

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

        // payStyle is sent as pay_style and realPrice as price; the user comes from SDApp as uId.
        String url = BASE_URL + "/OrderCommon/submitQian";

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

        // Batch settlement: money strings are sent as given, and user, company and shop are added.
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

        // Wraps the serialized list in an object with a single data key: a list serialized as
        // [...] is sent as {"data":[...]}.
        builder.addUrlParam("orderId", "{\"data\":" + JsonUtil.toJson(list) + "}");

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * 预存款收款列表
     */
    public static RequestTask getYckShouList(Context context, String shopId, String yufuId, RequestCallBack<String> callBack) {

        // yufuId is sent as id.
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

        // Sends the three ids that identify one pre-deposit order.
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

        // Shop and yufuid come from the caller; company and staff come from SDApp.
        String url = BASE_URL + "/YuCun/ArrGoodRecord";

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

        // yufuOrderNo is sent as yufuid and yufuId as id; user and company come from SDApp.
        String url = BASE_URL + "/YuCun/yuFuShou";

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

        // All three ids are sent under their own names, plus pay_type as a String.
        String url = BASE_URL + "/PredepositActivity/yuFuShou.html";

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

        // realPrice is sent as money; staff comes from SDApp.
        String url = BASE_URL + "/PredepositActivity/qingqianYu.html";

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

        // Same money key as Yckqk, plus yufuOrderId, against the YuCun path.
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
     * 提交预存订单
     */
    public static RequestTask submitYck(Context context, String shopId, String yufuId, String orderPrice, String realPrice, String zsPrice, String mark, String priceid, ArrayList<YCKAddActivity.smbGoods> goodslist, ArrayList<YCKAddActivity.smbGoods> givelist, String payType, RequestCallBack<String> callBack) {

        // orderPrice goes out as hdMoney, realPrice as money and zsPrice as zsMoney. Both goods
        // lists are serialized with JsonUtil.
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

        // subid is sent as sub_id and mark as remark.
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

        // Company from SDApp, shop from the caller.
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

        // Sends only the SDApp company as pid.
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

        // shopId is sent as shop_id.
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

        // shopId is sent under its own name here, unlike getAllYckProOrder.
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

        // id is sent as yufuid along with the SDApp company.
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

        // Sends only yufuid, with no company id.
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

        // typeId is sent as disp_id, id as goodsid and unit as activity_cv.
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

        // id is sent as cost_class; user and company come from SDApp.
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

        // Sends only the SDApp company.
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

        // Sends only the SDApp company as pid.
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

        // code is sent as version, the only param.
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

        // aid is sent as proid.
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

        // unit is sent as cvId and the times as beginTime and endTime.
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

        // id is sent as application_id.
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

        // id plus the SDApp user as userid.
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

        // Company and user from SDApp, shop from the caller.
        String url = BASE_URL + "/LeiJi/getLeiJiList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("shopId", shopId)
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    /**
     * Lists display activities for the SDApp company and staff without a shop filter.
     */
    public static RequestTask getAllChenlieActive(Context context, RequestCallBack<String> callBack) {

        String url = BASE_URL + "/PayDisplays/getShopDisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieActive(Context context, String shopId, RequestCallBack<String> callBack) {

        // Same path as getAllChenlieActive plus shopId, and forced to POST.
        String url = BASE_URL + "/PayDisplays/getShopDisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("shopId", shopId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplay(Context context, String shopId, RequestCallBack<String> callBack) {

        // shopId is sent as shop_id with the SDApp staff.
        String url = BASE_URL + "/PayDisplay/DisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("shop_id", shopId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCWPX(Context context, RequestCallBack<String> callBack) {

        // Sends only the company; forced to POST below.
        String url = BASE_URL + "/BossGraph/goodsBrankList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBBGLWeeks(Context context, String number, RequestCallBack<String> callBack) {

        // number is the only param.
        String url = BASE_URL + "/BossGraph/getweek";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("number", number)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBBGLMonths(Context context, String number, RequestCallBack<String> callBack) {

        // Same shape as getBBGLWeeks against the month path.
        String url = BASE_URL + "/BossGraph/getmonth";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("number", number)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWDP(Context context, RequestCallBack<String> callBack) {

        // Sends only the company; forced to POST below.
        String url = BASE_URL + "/BossGraph/goodsinfoList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplayAll(Context context, int page, String shopName, String activeName, RequestCallBack<String> callBack) {

        // Same path as getChenlieDisplay but paged and filtered by shop and activity names, with
        // no shop id.
        String url = BASE_URL + "/PayDisplay/DisplayList";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("shop_name", shopName)
                .addUrlParam("active_name", activeName)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWSalePx(Context context, int page, String month, String brank_id, String startTime, String endTime, RequestCallBack<String> callBack) {

        // Sends page, month and the time range with the SDApp company.
        String url = BASE_URL + "/BossGraph/salesListByBrand";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("month", month)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);

        // brank_id is added only when StringUtils.isEmpty reports it non-empty.
        if (!StringUtils.isEmpty(brank_id)) {
            builder.addUrlParam("brank_id", brank_id);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCWSaleGoods(Context context, int page, String month, String gid, String startTime, String endTime, RequestCallBack<String> callBack) {

        // Same structure as getCWSalePx, filtered by goods instead of brand.
        String url = BASE_URL + "/BossGraph/salesListByGoods";

        Request.Builder builder = new Request.Builder()
                .addUrlParam("page", page)
                .addUrlParam("month", month)
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context);

        // gid is added only when non-empty.
        if (!StringUtils.isEmpty(gid)) {
            builder.addUrlParam("gid", gid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getStockCheckList(Context context, String shopId, RequestCallBack<String> callBack){
        // shopId is sent as cust_id; company and staff come from SDApp.
        String url = BASE_URL + "/ShopCheck/getActiList";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("cust_id",shopId)
                .addUrlParam("staff_id",SDApp.getUserId_2())
                .url(url)
                .context(context);
        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getLjcx(Context context, String shopId, RequestCallBack<String> callBack){
        // Company from SDApp, shopId as given.
        String url = BASE_URL + "/BossLeiJi/getLeiName";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("shopId",shopId)
                .url(url)
                .context(context);
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getLjcxitem(Context context, String shopId,String actid, String starttime,String endtime, RequestCallBack<String> callBack){
        // actid is sent as cvId and the times as begin and end.
        String url = BASE_URL + "/BossLeiJi/getLeiJiInfoList";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("cvId", actid)
                .addUrlParam("shopId",shopId)
                .addUrlParam("begin",starttime)
                .addUrlParam("end",endtime)
                .url(url)
                .context(context);
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask addChenlieActive(Context context, String shopId, String actId, String typeId,String startTime,String endTime,String remark, RequestCallBack<String> callBack) {
        // typeId is sent as disp_id; the user is uid and the company is org_parent_id, both from
        // SDApp.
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
        // tag, name and content travel with the dates; Goods and Cash are serialized to JSON.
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
        // The two lists are serialized again here only for logging through L.d; these calls are
        // separate from the params above.
        L.d(""+ JsonUtil.toJson(Goods));
        L.d(""+JsonUtil.toJson(Cash));
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask editDisplay(Context context, String shopId, String model_id,String name, String begin_time,String end_time,ArrayList<ChenliePayAddAndEditActivity.SubmitGoodsBean> Goods,ArrayList<ChenliePayAddAndEditActivity.SubmitCashBean> Cash, RequestCallBack<String> callBack) {
        // Same fields as addDisplay minus tag and content.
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
        // Logging only, as in addDisplay.
        L.d(""+ JsonUtil.toJson(Goods));
        L.d(""+JsonUtil.toJson(Cash));
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask editChenlieActive(Context context, String shopId, String actId, String typeId,String startTime,String endTime,String id,String remark, RequestCallBack<String> callBack) {
        // Same fields as addChenlieActive plus the record id.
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
        // Sends only the SDApp company as pid; the path keeps its trailing slash.
        String url = BASE_URL + "/PayDisplays/getPicType/";
        Request.Builder builder=new Request.Builder()
                .addUrlParam("pid", SDApp.getCompanyId())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask submitChenliePay(Context context, String shopId, String aId, String dId, String remark,
                                               String typeId, ArrayList<File> files, RequestCallBack<String> callBack) {
        // One upload per call for a shop's display activity.
        String url = BASE_URL + "/PayDisplays/addPic";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);
        // A null remark is sent as an empty string.
        builder.addUrlParam("shop_id",shopId)
                .addUrlParam("uid",SDApp.getUserId_2())
                .addUrlParam("acti_id",aId)
                .addUrlParam("disp_id",dId)
                .addUrlParam("pictype",typeId)
                .addUrlParam("remark",remark == null ?"":remark);
        // Files are numbered from 0 in list order as picture[i]; files must be non-null.
        int i=0;
        for (File file:files
                ) {
            builder.addFile("picture["+i+"]", file);
            i++;
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask AddDisPhoto(Context context, String display_id, String name, String typeId, ArrayList<File> files, ArrayList<String> idnames, RequestCallBack<String> callBack) {
        // oss is fixed at 1; typeId is sent as type.
        String url = BASE_URL + "/PayDisplay/AddPhoto";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context);
        builder.addUrlParam("display_id",display_id)
                .addUrlParam("oss",1)
                .addUrlParam("type",typeId)
                .addUrlParam("name",name);
        // Part names come from idnames by position, so idnames needs at least as many entries as
        // files; extra names are ignored.
        int i=0;
        for (File file:files
                ) {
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
        // The SDApp user is sent as receive_id.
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
        // page is sent as p.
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
        // Company and staff come from SDApp; the dates are sent as begin_date and end_date.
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
    // Same param shape as getApplyList against the return history path.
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
        // Same date keys as getApplyList, with pid and userid.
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
        // Company and user come from SDApp, under the keys org and uid.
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
        // Sends only the message id.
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
        // title is sent as theme; the SDApp user is the sender.
        String url = BASE_URL + "/Message/sendMessage";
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
        // shopId plus the SDApp user and company.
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
        // Sends only the company.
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
        // Sends the three ids that identify a pre-deposit order.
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
        // cust_id plus the SDApp staff.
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
        // time is sent as date with the SDApp org and user.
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
        // Same three ids as getYckGoods, against the goods-detail path.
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
        // order_id and cust_id plus the SDApp staff.
        String url = BASE_URL + "/PublicOrder/getGoodsNum";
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
        // good_id is sent as gid.
        String url = BASE_URL + "/CarSalesReturn/lastReturnPrice.html";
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
        // id is the only param.
        String url = BASE_URL + "/PayDisplays/getShopDisplayDetial";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("id", id)
                .url(url)
                .context(context);
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getChenlieDisplayInfo(Context context, String nonce, String timestamp, String signature, String id,String orgId, RequestCallBack<String> callBack) {
        // The Request is built here directly instead of keeping the builder; org_id comes from the
        // caller instead of SDApp, and oss is fixed at 1.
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
        // goods is serialized to JSON, and the amount and total strings are sent as given.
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
        // yu_store is added only when non-empty.
        if(!TextUtils.isEmpty(yu_store)){
            builder.addUrlParam("yu_store",yu_store);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCashInfo(Context context, String id, RequestCallBack<String> callBack) {
        // id is sent as cash_id.
        String url = BASE_URL + "/PayDisplay/CashInfo";
        Request builder= new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("cash_id",id).build();
        return ZPFHttpClient.send(builder,callBack);
    }

    /**
     * Passes null instead of a callback to ZPFHttpClient.send and returns the task.
     */
    public static RequestTask delStaff(Context context,String staffId){
        String url = BASE_URL + "/Boss/delStaff";
        Request request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("staffId",staffId)
                .build();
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
        // All filters are sent as given; oss is fixed at 1.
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
        // The builder variable is named request but holds a Request.Builder; build() is called at
        // send.
        String url = BASE_URL + "/Boss/shopList";
        Request.Builder request = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId",companyId)
                .addUrlParam("p", page)
                .addUrlParam("oss", 1)
                .addUrlParam("type",type);
        // keyword is skipped only when null, so an empty string is still sent, unlike the
        // TextUtils checks elsewhere.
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
        // Sends only the company.
        String url = BASE_URL + "/Boss/staffList";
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
        // Company, date and staff from the caller.
        String url = BASE_URL + "/Boss/userActionList";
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
        // date is sent as today and companyId as org_parent_id.
        String url = BASE_URL + "/BossRoute/index.html";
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
        // Only page is sent, with no company id.
        String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("page",page)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }

    public static RequestTask getYujingNum(Context context, RequestCallBack<String> callBack) {
        // Company and user come from SDApp.
        String url = BASE_URL + "/BossAlarm/getAlarmNum";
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
        String u = "";
        // Type 1 maps to the omitted-shop path, 2 to unpaid displays and 4 to the credit alarm.
        // Any other type leaves u empty, so the URL is BASE_URL alone.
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

        // staff_id is added only when non-empty.
        if(!TextUtils.isEmpty(staff_id)){
            builder.addUrlParam("staff_id",staff_id);
        }
        if(!TextUtils.isEmpty(level)){

            // A non-empty level is sent as level for types other than 4 and as type for type 4.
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
        // shopid is sent as cust_id.
        String url = BASE_URL + "/BossAlarm/getShopStaffVisitList.html";
        Request.Builder builder = new Request.Builder()
                .addUrlParam("org_parent_id",SDApp.getCompanyId())
                .addUrlParam("cust_id",shopid)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(),callBack);
    }



    //库存预警
    public static RequestTask getYujingInfoStock(Context context,
                                                 RequestCallBack<String> callBack) {
        // Sends only the SDApp company.
        final String url = BASE_URL + "/BossAlarm/depotStockLow2";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //boss库存
    public static RequestTask getBossStockList(
            Context context, String companyId, int page, int type, RequestCallBack<String> callBack) {
        // type is sent as repertory_id.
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
        // Sends only the company, as org.
        final String url = BASE_URL + "/BossDepotStock/depot_list.html";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org", SDApp.getCompanyId())
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss库存品牌
    public static RequestTask getBossStockBrandList(Context context, String depot,
                                                    RequestCallBack<String> callBack) {
        // depot with the company as org.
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
        // Adds bid to the depot and company.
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
        // Same params as getBossStockProList against the stock-check path.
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
        // type is sent as rep_id, and the times as start_date and end_date.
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
        // Same shape as getBossStockIntoList against the outbound path.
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
        // time is sent as date and sub as given.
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
        // brand_id and the date range are always sent.
        final String url = BASE_URL + "/DepotIn/getStatis";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("brand_id", brand_id)
                .addUrlParam("start_date", starttime)
                .addUrlParam("end_date", endtime)
                .url(url).context(context);

            // goods_id is added only when non-empty.
            if (!TextUtils.isEmpty(goods_id)) {
                builder.addUrlParam("goods_id", goods_id);
            }

        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //boss仓库商品列表
    public static RequestTask getBossStockInfoList(Context context,

                                                   String companyId, int page, int type, String id, String pro,

                                                   RequestCallBack<String> callBack) {
        final String url = BASE_URL + "/BossCommon/getDepotGoodsList";
        // A null or empty pro becomes an empty string, so goodsName is always present.
        String s = TextUtils.isEmpty(pro) ? "" : pro;
        Request.Builder builder = new Request.Builder();
        // oss is fixed at 1; id is sent as depot.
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
        // mode is sent as type and type as order_type.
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

    public static RequestTask getOrderListHistory(Context context, String companyId, int page, String mode,
                                                  RequestCallBack<String> callBack) {
        // mode is sent as shopId.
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

        // Overload keyed only by id.
        final String url = BASE_URL + "/Boss/xwggList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("id", id)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取退货筛选人
    public static RequestTask getReturnList(Context context, String companyId, int page, String mode,
                                            RequestCallBack<String> callBack) {

        // mode is sent as shopId, as in getOrderListHistory.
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

        // Sends only return_id.
        final String url = BASE_URL + "/BossTodayTuiHuo/tuiHuoGoodsList";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("return_id", return_id)
                .url(url).context(context);

        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //Boss获取收款筛选人
    public static RequestTask getSKJLList(Context context, String companyId, String shopId, int page,
                                          RequestCallBack<String> callBack) {

        // company, shop and page.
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

        // company and shop only.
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

        // company and shop only.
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
        // company and shop only.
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
        // company and page.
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
        // staffId is sent as staff.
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
        // type is sent as time_type.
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
        // Company from SDApp as pid, with start_time and end_time.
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
        // company and shop.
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
        // The SDApp user goes out as user_id next to the chosen staff_id; timetype is sent as
        // time_type.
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
        // Dates use the camelCase keys startTime and endTime.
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
        // Same camelCase date keys as getBossProData.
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
        // time is sent as month.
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
        // time is sent as start with the SDApp company.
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
        // staffId is sent as staff_id.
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
        // oss is fixed at 1 and the staff is keyed as staffId.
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
        // Company from SDApp.
        final String url = BASE_URL + "/BossPayDisplay/staffdiplaylist";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url).context(context);
        // shop_id is added only when type is 1.
        if (type == 1) {
            builder.addUrlParam("shop_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取具体陈列信息
    public static RequestTask getBossChenlieActive(Context context, String staffId, String shop_id,
                                                   String shopName, String activeName,
                                                   RequestCallBack<String> callBack) {
        // All four filters are sent as given.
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
        // oss is fixed at 1 and the request is keyed by id and page.
        final String url = BASE_URL + "/BossPayDisplay/activitypic";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("id", aId)
                .addUrlParam("oss", 1)
                .addUrlParam("page", page)
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 获取路线店铺
    public static RequestTask getBossStaffRoute(Context context,
                                                RequestCallBack<String> callBack) {
        // Sends only the SDApp company.
        final String url = BASE_URL + "/Boss/getRouteShop";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("companyId", SDApp.getCompanyId())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 今日工作
    public static RequestTask getBossMainValue(Context context,
                                               RequestCallBack<String> callBack) {
        // Sends only the SDApp user.
        final String url = BASE_URL + "/BossCommon/getInfo";
        Request.Builder builder = new Request.Builder();
        builder.addUrlParam("userId", SDApp.getUserId_2())
                .url(url).context(context);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 今日工作 成交明细
    public static RequestTask getBossDealList(Context context, String startTime, String endTime,
                                              RequestCallBack<String> callBack) {
        // Company as pid and the date range.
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
        // staffId is sent as userId.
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
        // Builds the Request directly; time and company are the only params.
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
        // staffId is sent as userId.
        final String url = BASE_URL + "/BossSheQian/sheQianDetailsListA";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time)
                .addUrlParam("userId", staffId);
        // shopid is added only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 车存申请列表
    public static RequestTask getBossChecunList(Context context,
                                                RequestCallBack<String> callBack) {
        // Sends only the SDApp company as org.
        final String url = BASE_URL + "/BossCarportApply/apply_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 车存退回列表
    public static RequestTask getBossChecunReturnList(Context context,
                                                      RequestCallBack<String> callBack) {
        // Same as getBossChecunList against the return list path.
        final String url = BASE_URL + "/BossCarportReturn/return_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId());
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 查看销售明细
    public static RequestTask getBossStockSaleList(Context context, String start_time,
                                                   String end_time,
                                                   RequestCallBack<String> callBack) {
        // The dates are sent as start and end.
        final String url = BASE_URL + "/BossDepotSales/order_list.html";
        Request.Builder builder = new Request.Builder()
                .url(url).context(context).addUrlParam("org", SDApp.getCompanyId())
                .addUrlParam("start", start_time).addUrlParam("end", end_time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取boss 当日人员列表
    public static RequestTask getBossTodayQinglist(Context context, String time,
                                                   RequestCallBack<String> callBack) {
        // time is sent as date.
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
        // staffId is sent as uid.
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
        // Same params as the A variant above but without a shop filter, against the non-A path.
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
        // id is sent as orderId.
        final String url = BASE_URL + "/BossSheQian/sheQiansingleOrder";
        Request request = new Request.Builder()
                .url(url).context(context).addUrlParam("orderId", id)
                .build();
        return ZPFHttpClient.send(request, callBack);
    }


    //get老板今日销售-业务员销售列表
    public static RequestTask getBossTodaySaleOrder(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        // Company from SDApp as pid.
        String url = BASE_URL + "/BossTodaySales/salesmanSalesList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        // shopid is added only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get老板今日销售与业务员-商品
    public static RequestTask getBossTodaySalePro(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        // Same params as getBossTodaySaleOrder against the goods list.
        String url = BASE_URL + "/BossTodaySales/goodsList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        // shopid is added only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getBossTodaySaleCxp(Context context, String time, String shopid, RequestCallBack<String> callBack) {
        // Same params against the promotion list.
        String url = BASE_URL + "/BossTodaySales/goodsPromotion";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("time", time);
        // shopid is added only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("shopid", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get初始退货列表
    public static RequestTask getBossReturnList(Context context, String start_time, String end_time, int type, String shopid, RequestCallBack<String> callBack) {
        // Company as pid with the date range.
        String url = BASE_URL + "/Financial/tuihuo";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time);
        // shopid is added only when type is 1, whatever its value.
        if (type == 1) {
            builder.addUrlParam("shopid", shopid);
        }

        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get今日退货列表
    public static RequestTask getBossTodayReturnList(Context context, String start_time, String end_time, String shopid, RequestCallBack<String> callBack) {
        // The company is sent as org_parent_id.
        String url = BASE_URL + "/BossTodayTuiHuo/tuiHuoList";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("start_time", start_time)
                .addUrlParam("end_time", end_time)
                ;
        // shopid is sent as cust_id and only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("cust_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    //get 查询初始销售统计
    public static RequestTask getBossCWXiaoshouList(Context context, String startTime, String endTime, RequestCallBack<String> callBack) {
        // Same path as getBossSaleMonthgk, but with the date keys starttime and endtime instead of
        // start_time and end_time.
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
        // starttime and endtime keys, company as pid.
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
        // start_time and end_time keys.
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
    public static RequestTask getBossCWchenlieCostList(Context context, String startTime, String endTime, String shopid, RequestCallBack<String> callBack) {
        // Same date keys as getBossCWXiaoshouList.
        String url = BASE_URL + "/Financial/chenlie";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("pid", SDApp.getCompanyId())
                .addUrlParam("starttime", startTime)
                .addUrlParam("endtime", endTime);
        // shopid is sent as cust_id and only when non-empty.
        if (!TextUtils.isEmpty(shopid)) {
            builder.addUrlParam("cust_id", shopid);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getBossCWqianKuanList(Context context, String starttime, String endtime, RequestCallBack<String> callBack) {
        // start_time and end_time keys.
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
    public static RequestTask getBossShopSheqianList(Context context, String shopid, String type, RequestCallBack<String> callBack) {
        // shopid is sent as cust_id.
        String url = BASE_URL + "/BossAlarm/getCustSheqianDetail";
        Request.Builder request = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("cust_id", shopid)
                ;
        // type is added only when non-empty.
        if (!TextUtils.isEmpty(type)){
            request.addUrlParam("type", type);
        }
        return ZPFHttpClient.send(request.build(), callBack);
    }
    //get老板首页
    public static RequestTask getBossmaindata(Context context, RequestCallBack<String> callBack) {
        // Overload without dates; sends only the company as pid.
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
        // Dated overload of the same path with start and end.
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
    public static RequestTask getBossCxCostData(Context context,String time, RequestCallBack<String> callBack) {
        // Company and user from SDApp, with time.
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
        // start_time and end_time with the company as pid.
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
    public static RequestTask getBossScoreData(Context context,String startTime,String endTime,RequestCallBack<String> callBack) {
        // Company as org_parent_id with the date range.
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

    public static RequestTask getBossTBData(Context context, int type, RequestCallBack<String> callBack) {
        // type is sent as given.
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

    public static RequestTask getBossBBGLData(Context context, int type, String startTime, String endTime, RequestCallBack<String> callBack) {
        // type is sent as showtype.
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
    public static RequestTask getPandian(Context context, int page, int type, RequestCallBack<String> callBack) {
        String tp = "month";
        // type 2 sends shownum all; every other type sends month.
        if (type == 2) {
            tp = "all";
        }
        // Company is sent as parentid and page as p.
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
    public static RequestTask getPandianInfoPro(Context context, String acid, RequestCallBack<String> callBack) {
        // acid is sent as act_id.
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
    public static RequestTask getPandianInfoShop(Context context, String acid, String goodid, RequestCallBack<String> callBack) {

        // acid as act_id and goodid as given.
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
        // Sends only the company.
        String url = BASE_URL + "/Financial/yuedulirun";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .url(url)
                .context(context)
                ;
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getBosshomeGrid(Context context, RequestCallBack<String> callBack) {
        // Company and user from SDApp.
        String url = BASE_URL + "/BossChengJiao/getNum";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("user_id", SDApp.getUserId_2())
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    public static RequestTask getBossYCKlist(Context context,String shopid, int page,RequestCallBack<String> callBack) {
        // shopid is sent as cust_id with page.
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
    public static RequestTask getBossYCKyufugoodlist(Context context,String shopid,String yufuid,String type,RequestCallBack<String> callBack) {
        // Sends shopid, yufuid and type, without a company id.
        String url = BASE_URL + "/BossPlanFund/yuFuOrderInfoGoods";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("shopid",shopid)
                .addUrlParam("yufuid", yufuid)
                .addUrlParam("type",type)
                .url(url)
                .context(context);
        // Forced to GET.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
    public static RequestTask getBossYCKshoukuanlist(Context context,String yufuid,String shopid,RequestCallBack<String> callBack) {
        // yufuid and shopid only.
        String url = BASE_URL + "/BossPlanFund/yuFuShouList";
        Request.Builder builder = new Request
                .Builder()
                .addUrlParam("yufuid",yufuid)
                .addUrlParam("shopid", shopid)
                .url(url)
                .context(context);
        return ZPFHttpClient.send(builder.build(), callBack);


    }
    public static RequestTask getBossYCKInfoData(Context context, String yufuid,String shopid,RequestCallBack<String> callBack) {
        // Same two ids against the order list.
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
        // Company with the date range.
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
        // Same params against the ranking path.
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
    public static RequestTask getBosslirunpmDetail(Context context, String brand_id,String start_time,String end_time,RequestCallBack<String> callBack) {
        // Adds brand_id to the ranking detail.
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
    public static RequestTask getBossShopLog(Context context, String staff_id, String org_parent_id, int type, String time, RequestCallBack<String> callBack) {
        // time is sent as start; oss is fixed at 1; org_parent_id comes from the caller.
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
    public static RequestTask getBossStaffSalesList(Context context,String time, RequestCallBack<String> callBack) {
        // time is sent as day.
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
        // time is sent as day.
        String url = BASE_URL + "/BossOa/staffvistlist";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("day", time);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getBossWorkTime(Context context, String companyId,
                                              String salemanId, String startday, String endday, RequestCallBack<String> callBack) {
        // All ids from the caller; the dates are sent as startday and endday.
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


    public static RequestTask getBossGraph(Context context, String companyId, String start, String end, RequestCallBack<String> callBack) {
        // start and end with the caller's company.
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
        // salemanId is sent as saleman_id.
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

    public static RequestTask getBossVisitList(Context context, String userId,
                                               String time, RequestCallBack<String> callBack) {
        // time is sent as today; the company comes from SDApp.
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


    public static RequestTask getBossGoodShopData(Context context, String companyId,
                                                  String goodId, String start_time, String end_time, RequestCallBack<String> callBack) {
        // goodId is sent as good_id and the dates as start and end.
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


    public static RequestTask getBossSalesListByShops(Context context, int type,
                                                      String companyId, String startTime, String endTime, RequestCallBack<String> callBack) {
        // The company and the date range are sent.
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
        // userId is sent as cust_id while the staff comes from SDApp.
        String url = BASE_URL + "/OrderCommon/getHistoryOrders";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("start_date", startime)
                .addUrlParam("org_parent_id", companyId)
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("cust_id", userId);
        // end_date is added only when non-empty and not a suffix of startime, the same rule as
        // getSaleToday.
        if (!TextUtils.isEmpty(endtime) && !startime.endsWith(endtime)) {
            builder.addUrlParam("end_date", endtime);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    public static RequestTask getCarportApplyHistory(Context context, String companyId, String start,
                                                    String end, String staffID, RequestCallBack<String> callBack) {
        // staffID is sent as userId.
        String url = BASE_URL + "/BossCarportApply/all_apply_list";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("start_time", start)
                .addUrlParam("userId", staffID);
        // This test checks start for emptiness, not end; start.endsWith(end) needs end to be
        // non-null.
        if (!TextUtils.isEmpty(start) && !start.endsWith(end)) {
            builder.addUrlParam("end_time", end);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCarportReturnHistory(Context context, String companyId, String start,
                                                    String end, String staffID, RequestCallBack<String> callBack) {
        // Same end_time rule as getCarportApplyHistory.
        String url = BASE_URL + "/BossCarportReturn/all_return_list";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("start_time", start)
                .addUrlParam("userId", staffID);
        if (!TextUtils.isEmpty(start) && !start.endsWith(end)) {
            builder.addUrlParam("end_time", end);
        }
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    public static RequestTask getCarportStock(Context context, String companyId, String staffID,
                                              RequestCallBack<String> callBack) {
        // company and staff only.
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
        // page is sent as p with depot and goods ids.
        String url = BASE_URL + "/BossDepotStock/depotLog";
        Request.Builder builder = new Request
                .Builder()
                .url(url)
                .context(context)
                .addUrlParam("org", companyId)
                .addUrlParam("p", page)
                .addUrlParam("depotId", depotID)
                .addUrlParam("goodsId", goodsID);

        // Logs each param at error level under the tag 666.
        Log.e("666", "companyId: " + companyId);
        Log.e("666", "goodsID: " + goodsID);
        Log.e("666", "depotID: " + depotID);
        Log.e("666", "page: " + page);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //车存日志
    public static RequestTask getCarportStock(Context context, String companyId, String goodsId, String staffId, int page, RequestCallBack<String> callBack) {
        // Overload with a goodsId and page, against the log path.
        String url = BASE_URL + "/CarportStock/catportLog";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(context)
                .addUrlParam("companyId", companyId)
                .addUrlParam("p", page)
                .addUrlParam("staffId", staffId)
                .addUrlParam("goodsId", goodsId);

        // The log labels goodsID and depotID are reused here for goodsId and staffId.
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
        // Uses SDApp.mContext instead of a Context argument, and SDApp.getUser_2().getId() for the
        // staff, so a user object must be present.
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
        // The driver id comes from SDApp.getUser_2().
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
        // depot_out_code plus the company.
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
        // staff_idList is sent as staff_id.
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
        // The SDApp user id is sent as drive_id.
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
        // order_id and order_type plus the company.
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
        // Staff from SDApp.getUser_2(), company from SDApp.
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
        // The two JSON id lists are strings sent as given.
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
        // depot_id is sent as depotID and tuihuoIdJson as returnIdJson; the driver comes from
        // SDApp.getUser_2().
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
        // remark is sent as orderRemark and goods_list as goodsJson; the driver comes from
        // SDApp.getUser_2().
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
        // driver_status is sent as order_status.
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
        // Same params as setCancelOrderY against the return cancel path.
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
        // Unlike the two cancels above, no driver_id is sent.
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
        // cust_id plus the SDApp staff.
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
        // User and company from SDApp.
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


    public static RequestTask subBossDirectOrder(String depot_id, String cust_id, int pay_type,
                                                 String real_money, String order_remark,
                                                 ArrayList sale_goods_info, ArrayList cuxiao_goods_info, int exchange, RequestCallBack<String> callBack) {
        // Direct order submission built against the BossDirectOrder path.
        String url = BASE_URL + "/BossDirectOrder/DirectOrder_submit";

        // getUser_2() must return a user, because its id and name are read immediately.
        User user = SDApp.getUser_2();
        // Both goods lists are serialized with JsonUtil; pay_type is an int. The exchange argument
        // is not added.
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
        // Cancels by order id.
        String url = BASE_URL + "/BossDirectOrder/DirectOrder_cancel";
        // The user's id and name are read, and name is sent as userName.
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
        // Same params as setAddBrand plus brand_id.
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
        // keyword is always sent, even when empty.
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
        // Sends only brand_id with user and company.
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
        // is_close toggles the brand state.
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
        // keyword is always sent.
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
        // class_name and remark.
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
        // Adds class_id to the add fields.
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
        // Sends only class_id with user and company.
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
        // Every field is sent under its own name even when empty; there are no isEmpty checks.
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
        // Loads one goods record by goods_id.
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
        // Same field set as setAddGoods plus goods_id.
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
        // Sends only goods_id with user and company.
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
        // is_close toggles the goods state.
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
        // keyword is always sent.
        String url = BASE_URL + "/GoodsAttr/glist";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", SDApp.getUserId_2())
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("keyword", keyword);
        return ZPFHttpClient.send(builder.build(), callBack);
    }



	/**
	 * 申请车销单
	 * 
	 * @see /BossCarportApply/mApplyAdd
	 */
	public static RequestTask setApplyAdd(String slaesId, String warehouseId,
                                          String money, String goodsIntroduce, String Remark,
                                          RequestCallBack<String> callback) {
		// warehouseId is sent as depotId and goodsIntroduce as goodsList.
		String url = BASE_URL + "/BossCarportApply/mApplyAdd";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("userId", SDApp.getUserId_2())
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staffId", slaesId)
				.addUrlParam("depotId", warehouseId)
				.addUrlParam("remark", Remark)
				.addUrlParam("apply_total_money", money)
				.addUrlParam("goodsList", goodsIntroduce);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取全部供应商
	 * 
	 * @see /BossDepotIn/Boss_Getsupplist
	 */
	public static RequestTask getProviders(RequestCallBack<String> callback) {
		// Sends only the SDApp company as org_id.
		String url = BASE_URL + "/BossDepotIn/Boss_Getsupplist";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId());

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getInStoreHistoryPrice(int spId,
			RequestCallBack<String> callback) {
		// spId is sent as depot_id.
		String url = BASE_URL + "/BossDepotIn/BossDepot_newPrice";

		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("staff_id", SDApp.getUserId_2())
				.addUrlParam("depot_id", spId);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask submitInStoreOrder(int storeId, int storeType,
			int providerId, String markTxt,
			ArrayList<BossSaleProduct> prosBody,
			RequestCallBack<String> callback) {
		String url = BASE_URL + "/BossDepotIn/DepotIn_submit";

		// The user must be present, since its id and name are read.
		User user = SDApp.getUser_2();
		// A providerId of -1 is sent as 0; prosBody is serialized with JsonUtil.
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("user_id", user.getId())
				.addUrlParam("user_name", user.getName())
				.addUrlParam("depot_id", storeId)
				.addUrlParam("in_type", storeType)
				.addUrlParam("supp_id", providerId == -1 ? 0 : providerId)
				.addUrlParam("in_remark", markTxt)
				.addUrlParam("depotin_goods_list", JsonUtil.toJson(prosBody));

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask auditInStoreOrder(String orderId,
			String orderNum, RequestCallBack<String> callback) {
		// orderId is sent as in_id and orderNum as in_code.
		String url = BASE_URL + "/BossDepotIn/Boss_DepotIn_Pass";

		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("user_id", user.getId())
				.addUrlParam("user_name", user.getName())
				.addUrlParam("in_id", orderId).addUrlParam("in_code", orderNum);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask cancleInStoreOrder(String orderNum,
			RequestCallBack<String> callback) {
		// Sends only in_code.
		String url = BASE_URL + "/BossDepotIn/Boss_DepotIn_Del";

		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("user_id", user.getId())
				.addUrlParam("user_name", user.getName())
				.addUrlParam("in_code", orderNum);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask editInStoreOrder(int orderId, String orderNum, String remarkTxt,
			ArrayList<BossSaleProduct> prosBody,
			RequestCallBack<String> callback) {
		// Sends in_id, in_code and the serialized goods list.
		String url = BASE_URL + "/BossDepotIn/Boss_Depot_edit";

		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("user_id", user.getId())
				.addUrlParam("user_name", user.getName())
				.addUrlParam("in_id", orderId).addUrlParam("in_remark", remarkTxt)
				.addUrlParam("depotin_goods_list", JsonUtil.toJson(prosBody))
				.addUrlParam("in_code", orderNum);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask editHadInStoreOrder(String orderNum,
			ArrayList<BossSaleProduct> prosBody,
			RequestCallBack<String> callback) {
		// Uses boss_id and boss_name, and goods_info instead of depotin_goods_list.
		String url = BASE_URL + "/BossDepotIn/BossDepotPassEdit";

		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("boss_id", user.getId())
				.addUrlParam("boss_name", user.getName())
				.addUrlParam("goods_info", JsonUtil.toJson(prosBody))
				.addUrlParam("in_code", orderNum);

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getOrderPayType(String orderId,
			RequestCallBack<String> callback) {
		// Sends only order_id.
		String url = BASE_URL + "/OrderCommon/getOrderPayType";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("order_id", orderId);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask bossReturnStock(int slaesId, String storeId,
                                              String proIds, RequestCallBack<String> callback) {
		// proIds is a pre-serialized goods list sent as goodsList.
		String url = BASE_URL + "/BossCarportReturnNew/addCarToDepot";

		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("userId", SDApp.getUserId_2())
				.addUrlParam("staffId", slaesId)
				.addUrlParam("depotId", storeId)
				.addUrlParam("goodsList", proIds)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask bossReturnStockAll(int slaesId, String storeId,
			int type, ArrayList<String> proIds,
			RequestCallBack<String> callback) {
		String url = BASE_URL;
		// type 0 returns everything; any other type selects the partial path.
		if (type == 0) {
			url += "/BossCarportReturnNew/addAllCarToDepot";
		}else{
			url += "/BossCarportReturnNew/addSomeCarToDepot";
		}

		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("userId", SDApp.getUserId_2())
				.addUrlParam("staffId", slaesId)
				.addUrlParam("depotId", storeId)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());
		// Only type 1 adds goodsIds; proIds must then be non-null and non-empty, because the
		// substring drops the last character.
		if (type == 1) {
			String ids = "";
			for (String id : proIds) {
				ids += id + ",";
			}
			// Example: ids 4 and 8 build 4,8, and substring trims the trailing comma to give 4,8.
			ids = ids.substring(0, ids.length() - 1);
			bd.addUrlParam("goodsIds", ids);
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 定价属性及级差
	 * 
	 * @see /Main/getPriceScheme
	 */
	public static RequestTask getPriceScheme(String staffId,
			RequestCallBack<String> callback) {
		// staffId with the SDApp company.
		String url = BASE_URL + "/Main/getPriceScheme";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("staffId", staffId)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取组织机构密码
	 * 
	 * @see /GoodsAttr/getPwdByOrg
	 */
	public static RequestTask getPwd(RequestCallBack<String> callback) {
		// Sends only the company.
		String url = BASE_URL + "/GoodsAttr/getPwdByOrg";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 编辑 车销单
	 * 
	 * @see /Boss/editCarApply
	 */
	public static RequestTask editCarAplly(String applyId,
			String applyCode, String staffId, String depotId, String remark,
			String goodsInfo, RequestCallBack<String> callback) {
		// Sends the boss id and name from the user object.
		String url = BASE_URL + "/Boss/editCarApply";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("apply_id", applyId)
				.addUrlParam("apply_code", applyCode)
				.addUrlParam("staff_id", staffId)
				.addUrlParam("depot_id", depotId)
				.addUrlParam("goods_info", goodsInfo)
				.addUrlParam("remark", remark)
				.addUrlParam("boss_id",user.getId())
				.addUrlParam("boss_name",user.getName())
				;

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 编辑 退货
	 * 
	 * @see /Boss/editCarApplyReturn
	 */
	public static RequestTask editCarApllyReturn(String applyId, String applyCode, String depotId, String remark,
			String goodsInfo, RequestCallBack<String> callback) {
		// return_id, code, depot and goods info; remark is sent as goods_remark.
		String url = BASE_URL + "/Boss/editCarApplyReturn";
		SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("return_id", applyId)
				.addUrlParam("code", applyCode)
				.addUrlParam("depot_id", depotId)
				.addUrlParam("goods_info", goodsInfo)
				.addUrlParam("goods_remark", remark)
				;

		return ZPFHttpClient.send(bd.build(), callback);
	}
	/**
	 * 编辑 直销
	 * 
	 * @see /Boss/edit_directOrder
	 */
	public static RequestTask editDirectOrder(String direct, String code,
			String price, String marksTxt,String goods,
			String proleibieBeanStrs, RequestCallBack<String> callback) {
		// code is sent as pay_type and price as money.
		String url = BASE_URL + "/Boss/edit_directOrder";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("order_id", direct)
				.addUrlParam("pay_type", code)
				.addUrlParam("money", price)
				.addUrlParam("goods_info",goods)
				.addUrlParam("cuxiaoJson",proleibieBeanStrs)
				.addUrlParam("boss_id",user.getId())
				.addUrlParam("boss_name",user.getName())
				.addUrlParam("remark", marksTxt)
				;

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getUpdateInfo(RequestCallBack<String> callback) {
		// Chooses the update root by net_link_type only, ignoring the line preference.
		boolean isIPLink = PreferenceHelper.getBoolean(SDApp.mContext, "shangdan.pre", "net_link_type", true);
		String url = !isIPLink ? "http://update.example/index.php/mobile" : "http://203.0.113.10/index.php/mobile";
		url += "/Index/jk_date";
		// Rewritten through server() because this URL is built from literals.
		url = server(url);
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext);
		return ZPFHttpClient.send(bd.build(), callback);
	}


	public static RequestTask getPreDepositList(int type, int pageSize, RequestCallBack<String> callback){
		// type is sent as p.
		String url = BASE_URL + "/PredepositActivity/yuCunKuanList";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("p", type);

		// pnum is added only when pageSize is positive.
		if(pageSize > 0){
			bd.addUrlParam("pnum", pageSize);
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getPreDepositShopList(String activityId, int pageType, int pageSize,
													String search, RequestCallBack<String> callback){
		// pageType is sent as p.
		String url = BASE_URL + "/PredepositActivity/yuCunKuanShopList";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("activity_id", activityId)
				.addUrlParam("p", pageType);
		// pnum is added only when positive.
		if(pageSize > 0){
			bd.addUrlParam("pnum", pageSize);
		}

		// keyword is added only when non-empty.
		if(!TextUtils.isEmpty(search)){
			bd.addUrlParam("keyword", search);
		}

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getInstitution(RequestCallBack<String> callback){
		// Same path as editInstitution, but forced to GET to read the data.
		String url = BASE_URL + "/BossStaff/orgEdit";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId());
		bd.setMot(HttpMethod.GET);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 职员资料编辑
	 * @param staffId
	 */
	public static RequestTask addPepole(String staffId, String btnNameTxt, String emailTxt,
                                        int type, String postsTxt, String postsId, String remarkTxt, String pwdTxt,
										RequestCallBack<String> callback){
		// Create or edit depending on staffId.
		String url = BASE_URL + "/BossStaff/editStaffInfo";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_name", btnNameTxt)
				.addUrlParam("login_user", emailTxt)
				.addUrlParam("role_id", type)
				.addUrlParam("dep_id", postsTxt)
				.addUrlParam("dep_name", postsId)
				.addUrlParam("telephone", remarkTxt)
				.addUrlParam("boss_id", SDApp.getUserId_2())
				;
		// staff_id is added only when non-empty.
		if(!TextUtils.isEmpty(staffId)){
			bd.addUrlParam("staff_id", staffId);
		}
		// The password is MD5-hashed and sent twice, as login_pwd and login_pwd1.
		if(!TextUtils.isEmpty(pwdTxt)){
			bd.addUrlParam("login_pwd", Md5Encryption.getMD5(pwdTxt));
			bd.addUrlParam("login_pwd1", Md5Encryption.getMD5(pwdTxt));
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getPepoleInfo(String account, String name,
			RequestCallBack<String> callback) {
		// mobile and staff_name are optional filters.
		String url = BASE_URL + "/BossStaff/index";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());
		if (!TextUtils.isEmpty(account)) {
			bd.addUrlParam("mobile", account);
		}
		if (!TextUtils.isEmpty(name)) {
			bd.addUrlParam("staff_name", name);
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getSectionInfo(RequestCallBack<String> callback) {
		// Sends only the company.
		String url = BASE_URL + "/BossStaff/depList";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId());

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 关闭职员
	 * @param id
	 * @param isClose
	 * @param callback
	 * @return
	 */
	public static RequestTask closePeople(final String id, final boolean isClose, RequestCallBack<String> callback) {
		String url = BASE_URL + "/BossStaff/closeStaff";
		// isClose true uses closeStaff; false switches to open.
		if(!isClose){
			url = BASE_URL + "/BossStaff/open";
		}
		Builder bd = new Request.Builder()
				.url(url)
				.context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_id", id);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 机构资料编辑
	 */
	public static RequestTask editInstitution(String orgName, String orgType,
			String linkMan, String industry, String province,
			String city, String distict, String address, String telephone,
			String remark, String activity, RequestCallBack<String> callback) {
		// Sends all organisation fields; distict is sent as district.
		String url = BASE_URL + "/BossStaff/orgEdit";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_name", orgName)
				.addUrlParam("org_id", SDApp.getCompanyId())
				.addUrlParam("industry", industry)
				.addUrlParam("province", province)
				.addUrlParam("city", city)
				.addUrlParam("district", distict)
				.addUrlParam("address", address)
				.addUrlParam("contacts", linkMan)
				.addUrlParam("telephone", telephone)
				.addUrlParam("remark", remark)
				.addUrlParam("acti_message", activity)
				.addUrlParam("org_type", orgType);
		// POST, while getInstitution uses GET on the same path.
		bd.setMot(HttpMethod.POST);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取盘点单的请求
	 * @param startTime
	 * @param end
	 * @param type
	 * @param storeId
	 * @param proName
	 * @param callback
	 * @return
	 */
	public static RequestTask getStockCheckOrder(String startTime,String end,int type,String storeId,String proName, RequestCallBack<String> callback){
		// type is sent as page.
		String url = BASE_URL + "/DepotCheck/index";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("start", startTime)
				.addUrlParam("end", end)
				.addUrlParam("page", type);
		// depot and pdname are optional.
		if(!TextUtils.isEmpty(storeId)){
			bd.addUrlParam("depot", storeId);
		}
		if(!TextUtils.isEmpty(proName)){
			bd.addUrlParam("pdname", proName);
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取盘点单的详情
	 * @param id
	 * @param callback
	 * @return
	 */
	public static RequestTask getStockCheckOrderDetail(String id, RequestCallBack<String> callback){
		// Sends the check id.
		String url = BASE_URL + "/DepotCheck/checkInfo";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("id", id);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 提交新盘点单
	 * @param id
	 * @param goods
	 * @param callback
	 * @return
	 */
	public static RequestTask submitStockCheckOrder(String id, String goods, RequestCallBack<String> callback){
		// The user's name is sent twice, as pname and staff_name.
		String url = BASE_URL + "/DepotCheck/add";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_id", user.getId())
				.addUrlParam("depot_id", id)
				.addUrlParam("goods", goods)
				.addUrlParam("pname", user.getName())
				.addUrlParam("staff_name", user.getName())

				;
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 提交调货单
	 * @param inDepotId
	 * @param outDepdotId
	 * @param goods
	 * @param callback
	 * @return
	 */
	public static RequestTask submitInventoryAllocationOrder(String inDepotId, String outDepdotId,
			String goods, RequestCallBack<String> callback){
		// remark is always sent as an empty string.
		String url = BASE_URL + "/DepotTransfer/add";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("create_id", user.getId())
				.addUrlParam("depot_in", inDepotId)
				.addUrlParam("depot_out", outDepdotId)
				.addUrlParam("goods_info", goods)
				.addUrlParam("remark", "")
				.addUrlParam("create_name", user.getName())

				;
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取调货单列表
	 * @param start
	 * @param end
	 * @param type
	 * @param inDepotId
	 * @param outDepotId
	 * @param callback
	 */
	public static RequestTask getInventoryAllocationOrder(String start, String end, int type,
			String inDepotId, String outDepotId, RequestCallBack<String> callback){
		// type is sent as p.
		String url = BASE_URL + "/DepotTransfer/index";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("start_time", start)
				.addUrlParam("end_time", end)
				.addUrlParam("p", type);
		// transfer_in and transfer_out are optional.
		if(!TextUtils.isEmpty(inDepotId)){
			bd.addUrlParam("transfer_in", inDepotId);
		}
		if(!TextUtils.isEmpty(outDepotId)){
			bd.addUrlParam("transfer_out", outDepotId);
		}

		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 获取调货单详情
	 * @param transferCode
	 * @param callback
	 */
	public static RequestTask getInventoryAllocationOrderDetail(String transferCode, RequestCallBack<String> callback){
		// GET on the same path that editInventoryAllocationOrder posts to.
		String url = BASE_URL + "/DepotTransfer/edit";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("code", transferCode);
		bd.setMot(HttpMethod.GET);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 编辑调货单
	 * @param transferId
	 * @param transferCode
	 * @param goodsInfo
	 * @param callback
	 * @return
	 */
	public static RequestTask editInventoryAllocationOrder(String transferId, String transferCode,
			String goodsInfo, RequestCallBack<String> callback){
		// remark is always sent as an empty string.
		String url = BASE_URL + "/DepotTransfer/edit";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_name", user.getName())
				.addUrlParam("update_uid", user.getId())
				.addUrlParam("goods_info", goodsInfo)
				.addUrlParam("transfer_id", transferId)
				.addUrlParam("transfer_code", transferCode)
				.addUrlParam("remark", "")
				;
		// POST to write.
		bd.setMot(HttpMethod.POST);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	/**
	 * 审核调货单
	 * @param transferId
	 * @param transferCode
	 * @param callback
	 */
	public static RequestTask auditingInventoryAllocationOrder(String transferId,
			String transferCode, RequestCallBack<String> callback){
		// staff name and id come from the user.
		String url = BASE_URL + "/DepotTransfer/inpass";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_name", user.getName())
				.addUrlParam("staff_id", user.getId())
				.addUrlParam("transfer_id", transferId)
				.addUrlParam("transfer_code", transferCode)
				;
		// Forced to GET.
		bd.setMot(HttpMethod.GET);
		return ZPFHttpClient.send(bd.build(), callback);
	}




    //撤消调拨单
    public static RequestTask deleteInventoryAllocationOrder(String id, String code, RequestCallBack<String> callBack) {
        // Sends only transfer_code with the staff and company.
        String url = BASE_URL + "/DepotTransfer/repeal";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_name", user.getName())
                .addUrlParam("staff_id", user.getId())
                .addUrlParam("transfer_code", code);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取部门详情
    public static RequestTask getSectionsInfo(String id, RequestCallBack<String> callBack) {
        // GET on editCon reads the department; the user is fetched but not sent.
        String url = BASE_URL + "/Dep/editCon";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("dep_id", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //修改部门
    public static RequestTask editSectionsInfo(String id, String name, String parent, String header, String type, String remark, RequestCallBack<String> callBack) {
        // POST to the same editCon path writes the department.
        String url = BASE_URL + "/Dep/editCon";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", SDApp.getCompanyId())
                .addUrlParam("dep_id", id)
                .addUrlParam("dep_name", name)
                .addUrlParam("dep_parent", parent)
                .addUrlParam("dep_header", header)
                .addUrlParam("dep_type", type)
                .addUrlParam("remark", remark)
                .addUrlParam("update_user", user.getId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //新增部门
    public static RequestTask addSection(String code, String name, String parent, String header, int type, String remark, RequestCallBack<String> callBack) {
        // The company comes from the user object instead of SDApp.
        String url = BASE_URL + "/Dep/addDep";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_id", user.getCompanyId())
                .addUrlParam("org_parent_id", user.getCompanyId())
                .addUrlParam("org_parent_name", user.getCompanyName())
                .addUrlParam("dep_code", code)
                .addUrlParam("dep_name", name)
                .addUrlParam("dep_header", header)
                .addUrlParam("dep_type", type)
                .addUrlParam("remark", remark)
                .addUrlParam("update_user", user.getId())
                .addUrlParam("create_user", user.getId());
        // dep_parent is added only when non-empty.
        if (!TextUtils.isEmpty(parent)) {
            builder.addUrlParam("dep_parent", parent);
        }
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //删除部门
    public static RequestTask deleteSectionsInfo(String id, RequestCallBack<String> callBack) {
        // Sends only dep_id.
        String url = BASE_URL + "/Dep/delDep";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("dep_id", id);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取门店品牌列表
    public static RequestTask getShopBrands(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/CustomerCat/index";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //新增门店品牌
    public static RequestTask addShopBrands(String name, String remark, String sort, RequestCallBack<String> callBack) {
        // name, sort and remark.
        String url = BASE_URL + "/CustomerCat/add";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("cat_name", name)
                .addUrlParam("sort_order", sort)
                .addUrlParam("cat_remark", remark)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //修改门店品牌
    public static RequestTask editShopBrands(String id, String name, String remark, String sort, RequestCallBack<String> callBack) {
        // Adds cat_id.
        String url = BASE_URL + "/CustomerCat/edit";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("cat_id", id)
                .addUrlParam("cat_name", name)
                .addUrlParam("sort_order", sort)
                .addUrlParam("cat_remark", remark)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //删除门店品牌
    public static RequestTask deleteShopBrands(String id, RequestCallBack<String> callBack) {
        // GET with cat_id.
        String url = BASE_URL + "/CustomerCat/del";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("cat_id", id)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取销售区域列表
    public static RequestTask getSalesErea(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/Area/index";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //新增门店销售区域
    public static RequestTask addSalesErea(String name, String parentId, String remark, RequestCallBack<String> callBack) {
        // dep is fixed at 0.
        String url = BASE_URL + "/Area/add";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", user.getCompanyId())
                .addUrlParam("org", user.getCompanyId())
                .addUrlParam("area_name", name)
                .addUrlParam("area_parent", parentId)
                .addUrlParam("dep", 0)
                .addUrlParam("area_remark", remark)
                .addUrlParam("staff_id", user.getId())
                .addUrlParam("staff_name", user.getName());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);

    }

    //门店销售区域在线关停
    public static RequestTask closeSalesErea(String id, String status, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/Area/editCloseYes";
        // status 0 uses editCloseYes and any other value uses editCloseNo; status must be
        // non-null.
        if (!status.equals("0")) {
            url = BASE_URL + "/Area/editCloseNo";
        }
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("area_id", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //门店销售区域在删除
    public static RequestTask deleteSalesErea(String id, RequestCallBack<String> callBack) {
        // Sends only area_id.
        String url = BASE_URL + "/Area/del";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("area_id", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //门店销售区域在编辑
    public static RequestTask getSalesErea(String id, RequestCallBack<String> callBack) {
        // GET on edit reads the area.
        String url = BASE_URL + "/Area/edit";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("area_id", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //门店销售区域在修改
    public static RequestTask editSalesErea(String id, String name, String parentId, String remark, String flag, RequestCallBack<String> callBack) {
        // POST on the same path; flag is sent as dep.
        String url = BASE_URL + "/Area/edit";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("area_parent", parentId)
                .addUrlParam("dep", flag)
                .addUrlParam("remark", remark)
                .addUrlParam("staff_id", user.getId())
                .addUrlParam("staff_name", user.getName())
                .addUrlParam("area_id", id)
                .addUrlParam("area_name", name);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //门店销售区域“全”关联人员
    public static RequestTask alltSalesErea(String id, String aid, RequestCallBack<String> callBack) {
        // POST on staffArea links staff.
        String url = BASE_URL + "/Area/staffArea";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", aid)
                .addUrlParam("area_id", id);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //门店销售区域-“全”解关联
    public static RequestTask alltDeleteSalesErea(String id, String aid, RequestCallBack<String> callBack) {
        // GET on delStaffArea unlinks staff.
        String url = BASE_URL + "/Area/delStaffArea";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", aid)
                .addUrlParam("area_id", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //门店销售区域-“全”关联人员(获取列表)
    public static RequestTask getSalesAreaPeopleList(String id, RequestCallBack<String> callBack) {
        // GET on staffArea lists staff.
        String url = BASE_URL + "/Area/staffArea";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("area_id", id)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取陈列类型列表
    public static RequestTask getDisplayTypes(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/Display/typeList";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //新增陈列类型
    public static RequestTask addDisplayTypes(String name, RequestCallBack<String> callBack) {
        // name is sent as sdt_name.
        String url = BASE_URL + "/Display/addType";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("sdt_name", name)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //删除陈列类型
    public static RequestTask deleteDisplayTypes(String id, RequestCallBack<String> callBack) {
        // id is sent as sdt_id.
        String url = BASE_URL + "/Display/delType";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("sdt_id", id)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取仓库列表
    public static RequestTask getStocks(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/Repertory/index";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //新增仓库
    public static RequestTask addStock(String name, String phone, String address, RequestCallBack<String> callBack) {
        // repertory_parent is fixed at 0.
        String url = BASE_URL + "/Repertory/addex";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("repertory_name", name)
                .addUrlParam("repertory_address", address)
                .addUrlParam("repertory_tel", phone)
                .addUrlParam("repertory_parent", 0)
                .addUrlParam("repertory_staff_id", user.getId())
                .addUrlParam("repertory_org_id", user.getCompanyId())
                .addUrlParam("staff_id", user.getId())
                .addUrlParam("org_parent_id", user.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //修改仓库
    public static RequestTask editStock(String id, String name, String phone, String address, String flag, RequestCallBack<String> callBack) {
        // flag is sent as repertory_parent.
        String url = BASE_URL + "/Repertory/editex";
        User user = SDApp.getUser_2();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("repertory_name", name)
                .addUrlParam("repertory_address", address)
                .addUrlParam("repertory_tel", phone)
                .addUrlParam("repertory_parent", flag)
                .addUrlParam("repertory_staff_id", user.getId())
                .addUrlParam("repertory_org_id", user.getCompanyId())
                .addUrlParam("repertory_id", id)
                .addUrlParam("org_parent_id", user.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //设置仓库排序
    public static RequestTask setStockSort(String id, int flag, RequestCallBack<String> callBack) {
        // flag is sent as sort_id.
        String url = BASE_URL + "/Repertory/setSort";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("repertory_id", id)
                .addUrlParam("sort_id", flag)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //仓库关联人员
    public static RequestTask alltStockStaff(String id, String ids, RequestCallBack<String> callBack) {
        // POST on assignManager writes the managers.
        String url = BASE_URL + "/Repertory/assignManager";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("ids", id)
                .addUrlParam("staff_ids", ids)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //仓库管理人员信息
    public static RequestTask getStockStaff(String id, RequestCallBack<String> callBack) {
        // GET on the same path reads them.
        String url = BASE_URL + "/Repertory/assignManager";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("ids", id)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //注销
    public static RequestTask logoff(String id, RequestCallBack<String> callBack) {
        // GET with userId.
        String url = BASE_URL + "/Mobile/logoff";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("userId", id);
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //老板版销售排行筛选功能
    public static RequestTask getScreenData(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/BossLeiJi/xsph_option";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取品牌
    public static RequestTask getPreBrands(RequestCallBack<String> callBack) {
        // Sends only the company.
        String url = BASE_URL + "/CarportStock/brandListYu";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("companyId", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //根据品牌ID获取商品列表
    public static RequestTask getPreGoods(String brandId, RequestCallBack<String> callBack) {
        // Adds brandId to the company.
        String url = BASE_URL + "/CarportStock/goodsListYu";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("companyId", SDApp.getCompanyId())
                .addUrlParam("brandId", brandId);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //获取销售排行数据
    public static RequestTask getShopSaleList(String startTime, String endTime, int pageIndex, ScreenBean screenBean, RequestCallBack<String> callBack) {
        // screenBean must be non-null; sort is fixed to price.
        String url = BASE_URL + "/BossLeiJi/xsph";
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("pnum", 20)//每页固定20条
                .addUrlParam("start_time", startTime)
                .addUrlParam("end_time", endTime)
                .addUrlParam("page", pageIndex)
                .addUrlParam("brand_id", screenBean.brandId)
                .addUrlParam("staff_id", screenBean.staffId)
                .addUrlParam("class_id", screenBean.shopClassId)
                .addUrlParam("goods_id", screenBean.goodsId)
                .addUrlParam("area_id", screenBean.areaId)
                .addUrlParam("customize_search_goods_id", screenBean.custGoodsId)
                .addUrlParam("customize_search_shop_id", screenBean.custShopId)
                .addUrlParam("sort", "price")
                .addUrlParam("order", screenBean.order)
                .addUrlParam("org_parent_id", SDApp.getCompanyId());
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取开屏广告图片；设备ID为空时仅在 is_yinsi 为真时生成并保存
    public static RequestTask getFlashPic(Context context, RequestCallBack<String> callBack) {
        // Picks the flash URL by net_link_type and passes it through server().
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        String url = server(isIPLink ? FlashUrl : FlashUrl1);
        // The line defaults to a and is lowercased.
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "a");
        line = line.toLowerCase();
        String deviceId = PreferenceHelper.getString(context, "shangdan.pre", "device_id");
        // A device id is created and stored only when none is stored and is_yinsi is true.
        if (TextUtils.isEmpty(deviceId)) {
            boolean isYinSi = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_yinsi", false);
            if (isYinSi) {
                deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
                PreferenceHelper.put(context, "shangdan.pre", "device_id", deviceId);
            }
        }
        // Uses SDApp.mContext rather than the context argument.
        Builder builder = new Builder()
                .url(url)
                .addUrlParam("line_id", line)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("channel", 1)
                .addUrlParam("phone_brand", android.os.Build.BRAND)
                .addUrlParam("phone_class", android.os.Build.MODEL)
                .addUrlParam("device_id", deviceId)
                .context(SDApp.mContext);
        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //上报开屏广告点击
    public static RequestTask clickFlashPic(Context context, String id, int inOut, RequestCallBack<String> callBack) {
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        // Same URL choice as getFlashPic, applied to the click URLs.
        String url = server(isIPLink ? FlashClickUrl : FlashClickUrl1);
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "a");
        line = line.toLowerCase();
        String deviceId = PreferenceHelper.getString(context, "shangdan.pre", "device_id");
        // Same device id rule as getFlashPic.
        if (TextUtils.isEmpty(deviceId)) {
            boolean isYinSi = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_yinsi", false);
            if (isYinSi) {
                deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
                PreferenceHelper.put(context, "shangdan.pre", "device_id", deviceId);
            }
        }
        // id and in_out are added before the shared params.
        Builder builder = new Builder()
                .url(url)
                .addUrlParam("id", id)
                .addUrlParam("in_out", inOut)
                .addUrlParam("line_id", line)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId_2())
                .addUrlParam("channel", 1)
                .addUrlParam("phone_brand", android.os.Build.BRAND)
                .addUrlParam("phone_class", android.os.Build.MODEL)
                .addUrlParam("device_id", deviceId)
                .context(SDApp.mContext);
        // Forced to POST.
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
}
