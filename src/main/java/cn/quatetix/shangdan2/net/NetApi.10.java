package cn.quatetix.shangdan2.net;

import android.content.Context;
import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.ScreenBean;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request.Builder;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.util.DeviceUuidFactory;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * Static request builders for the app's server API. Each method adds the company ID and any user
 * fields as URL parameters, sets GET or POST, and returns the RequestTask from ZPFHttpClient.send
 * so the caller can keep or cancel it.
 */
public class NetApi {

    /**
     * Every endpoint below is built as BASE_URL plus a path that starts with "/". BASE_URL
     * therefore has to be set, without a trailing slash, before any call; while it is empty the
     * URLs are bare paths.
     */
    public static String BASE_URL = "";
    public static String FlashUrl = "http://203.0.113.10/index.php/Mobile/index/app_pic";
    public static String FlashUrl1 = "http://d.app.example/index.php/Mobile/index/app_pic";
    public static String FlashClickUrl = "http://203.0.113.10/index.php/Mobile/index/app_pic_log";
    public static String FlashClickUrl1 = "http://d.app.example/index.php/Mobile/index/app_pic_log";


    //撤消调拨单
    public static RequestTask deleteInventoryAllocationOrder(String id, String code, RequestCallBack<String> callBack) {
        String url = BASE_URL + "/DepotTransfer/repeal";
        // The user is dereferenced without a check, so these calls need a logged-in user; a null
        // user throws before any request is built.
        User user = SDApp.getUser();
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_name", user.getName())
                .addUrlParam("staff_id", user.getId())
                .addUrlParam("transfer_code", code);
        // The transfer is identified by code as transfer_code, and the acting staff name and ID
        // are sent with it.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //获取部门详情
    public static RequestTask getSectionsInfo(String id, RequestCallBack<String> callBack) {
        // Dep/editCon is shared with editSectionsInfo. This GET reads a department, and the POST
        // there saves changes, so the HTTP method decides what the server does.
        String url = BASE_URL + "/Dep/editCon";
        User user = SDApp.getUser();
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
        // The path is the same as in getSectionsInfo; POST makes this a save. The company ID goes
        // as org_id here, not org_parent_id.
        String url = BASE_URL + "/Dep/editCon";
        User user = SDApp.getUser();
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
        // Company ID and name come from the user object rather than SDApp.getCompanyId(), and the
        // same ID is sent as both org_id and org_parent_id.
        String url = BASE_URL + "/Dep/addDep";
        User user = SDApp.getUser();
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
        // dep_parent is sent only when parent is non-empty, so a department without a parent is
        // created with no dep_parent key at all rather than an empty value.
        if (!TextUtils.isEmpty(parent)) {
            builder.addUrlParam("dep_parent", parent);
        }
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //删除部门
    public static RequestTask deleteSectionsInfo(String id, RequestCallBack<String> callBack) {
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
        String url = BASE_URL + "/Area/add";
        User user = SDApp.getUser();
        // The company ID is sent twice, as org_parent_id and org, and the current user is recorded
        // as the creator through staff_id and staff_name.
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
        // A status of exactly "0" goes to editCloseYes; any other value, including an empty
        // string, goes to editCloseNo. A null status throws here because equals is called on it.
        if (!status.equals("0")) {
            url = BASE_URL + "/Area/editCloseNo";
        }
        Builder builder = new Builder()
                .url(url)
                .context(SDApp.mContext)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("area_id", id);
        // Closing and reopening both use GET; only the path differs.
        builder.setMot(HttpMethod.GET);
        return ZPFHttpClient.send(builder.build(), callBack);
    }

    //门店销售区域在删除
    public static RequestTask deleteSalesErea(String id, RequestCallBack<String> callBack) {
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
        // Area/edit is shared with editSalesErea. GET here loads the area, and POST there writes
        // it.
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
        // The path matches getSalesErea(id); POST selects the update. flag is sent as dep, which
        // is fixed at 0 when an area is added.
        String url = BASE_URL + "/Area/edit";
        User user = SDApp.getUser();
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
        // Area/staffArea is shared with getSalesAreaPeopleList. POST links the staff in aid to the
        // area, and GET there lists them.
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
        // GET on the same path alltSalesErea posts to, returning the staff linked to the area.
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
        String url = BASE_URL + "/Repertory/addex";
        User user = SDApp.getUser();
        // The current user becomes the warehouse's staff, and the user's company becomes the
        // warehouse's org.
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
        String url = BASE_URL + "/Repertory/editex";
        User user = SDApp.getUser();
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
        // Repertory/assignManager is shared with getStockStaff. POST saves staff_ids for the
        // warehouse in ids, and GET there reads them.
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
        // GET on the assignManager path, with no staff_ids, to read the current managers.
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
        // The company ID is the only parameter; the response supplies the filter options later fed
        // back through ScreenBean.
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
        // Results are paged 20 per page, with page taken from pageIndex, and always sorted by
        // price; only the direction comes from screenBean.order.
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
        // The net_link_type flag defaults to true, so until it is stored as false the IP-address
        // host is used; false switches to the domain host for the same path.
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        String url = isIPLink ? FlashUrl : FlashUrl1;
        // The line defaults to "a" and is lowercased before sending, so a stored "A" and "a" both
        // reach the server as "a".
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "a");
        line = line.toLowerCase();
        String deviceId = PreferenceHelper.getString(context, "shangdan.pre", "device_id");
        // A device ID is created only when none is stored and is_yinsi is true. With is_yinsi
        // false the request still goes out, carrying whatever empty value was read.
        if (TextUtils.isEmpty(deviceId)) {
            boolean isYinSi = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_yinsi", false);
            if (isYinSi) {
                // The new ID is stored right away, so later calls, including clickFlashPic, reuse
                // it instead of generating another.
                deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
                PreferenceHelper.put(context, "shangdan.pre", "device_id", deviceId);
            }
        }
        Builder builder = new Builder()
                .url(url)
                .addUrlParam("line_id", line)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId())
                .addUrlParam("channel", 1)
                .addUrlParam("phone_brand", android.os.Build.BRAND)
                .addUrlParam("phone_class", android.os.Build.MODEL)
                .addUrlParam("device_id", deviceId)
                .context(SDApp.mContext);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }


    //上报开屏广告点击
    public static RequestTask clickFlashPic(Context context, String id, int inOut, RequestCallBack<String> callBack) {
        // The host choice follows the same net_link_type flag as getFlashPic, so a click is
        // reported to the same host the picture was fetched from.
        boolean isIPLink = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        String url = isIPLink ? FlashClickUrl : FlashClickUrl1;
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "a");
        line = line.toLowerCase();
        String deviceId = PreferenceHelper.getString(context, "shangdan.pre", "device_id");
        // This repeats the device-ID rule in getFlashPic so that both requests send the same
        // stored ID. A change to one copy must be made in the other.
        if (TextUtils.isEmpty(deviceId)) {
            boolean isYinSi = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_yinsi", false);
            if (isYinSi) {
                deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
                PreferenceHelper.put(context, "shangdan.pre", "device_id", deviceId);
            }
        }
        Builder builder = new Builder()
                .url(url)
                .addUrlParam("id", id)
                .addUrlParam("in_out", inOut)
                .addUrlParam("line_id", line)
                .addUrlParam("org_parent_id", SDApp.getCompanyId())
                .addUrlParam("staff_id", SDApp.getUserId())
                .addUrlParam("channel", 1)
                .addUrlParam("phone_brand", android.os.Build.BRAND)
                .addUrlParam("phone_class", android.os.Build.MODEL)
                .addUrlParam("device_id", deviceId)
                .context(SDApp.mContext);
        builder.setMot(HttpMethod.POST);
        return ZPFHttpClient.send(builder.build(), callBack);
    }
}
