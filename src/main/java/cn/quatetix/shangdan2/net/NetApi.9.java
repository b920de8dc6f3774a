package cn.quatetix.shangdan2.net;

import android.text.TextUtils;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.boss.BossSaleProduct;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.Request.Builder;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import java.util.ArrayList;

public class NetApi {

	public static String BASE_URL = "";

	/**
	 * 申请车销单
	 * 
	 * @see /BossCarportApply/mApplyAdd
	 */
	public static RequestTask setApplyAdd(String slaesId, String warehouseId,
                                          String money, String goodsIntroduce, String Remark,
                                          RequestCallBack<String> callback) {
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
		String url = BASE_URL + "/BossDepotIn/Boss_Getsupplist";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_id", SDApp.getCompanyId());

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getInStoreHistoryPrice(int spId,
			RequestCallBack<String> callback) {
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

		User user = SDApp.getUser_2();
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
		String url = BASE_URL + "/OrderCommon/getOrderPayType";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("order_id", orderId);
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask bossReturnStock(int slaesId, String storeId,
                                              String proIds, RequestCallBack<String> callback) {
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
		if (type == 1) {
			String ids = "";
			for (String id : proIds) {
				ids += id + ",";
			}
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
		boolean boo = PreferenceHelper.getBoolean(SDApp.mContext, "shangdan.pre", "net_link_type", true);
		String url = !boo ? "http://update.example/index.php/mobile" : "http://203.0.113.10/index.php/mobile";
		url += "/Index/jk_date";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext);
		return ZPFHttpClient.send(bd.build(), callback);
	}


	public static RequestTask getPreDepositList(int type, int pageSize, RequestCallBack<String> callback){
		String url = BASE_URL + "/PredepositActivity/yuCunKuanList";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("p", type);

		if(pageSize > 0){
			bd.addUrlParam("pnum", pageSize);
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getPreDepositShopList(String activityId, int pageType, int pageSize,
													String search, RequestCallBack<String> callback){
		String url = BASE_URL + "/PredepositActivity/yuCunKuanShopList";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("activity_id", activityId)
				.addUrlParam("p", pageType);
		if(pageSize > 0){
			bd.addUrlParam("pnum", pageSize);
		}

		if(!TextUtils.isEmpty(search)){
			bd.addUrlParam("keyword", search);
		}

		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getInstitution(RequestCallBack<String> callback){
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
		if(!TextUtils.isEmpty(staffId)){
			bd.addUrlParam("staff_id", staffId);
		}
		if(!TextUtils.isEmpty(pwdTxt)){
			bd.addUrlParam("login_pwd", Md5Encryption.getMD5(pwdTxt));
			bd.addUrlParam("login_pwd1", Md5Encryption.getMD5(pwdTxt));
		}
		return ZPFHttpClient.send(bd.build(), callback);
	}

	public static RequestTask getPepoleInfo(String account, String name,
			RequestCallBack<String> callback) {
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
		String url = BASE_URL + "/DepotCheck/index";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("start", startTime)
				.addUrlParam("end", end)
				.addUrlParam("page", type);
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
		String url = BASE_URL + "/DepotTransfer/index";
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("start_time", start)
				.addUrlParam("end_time", end)
				.addUrlParam("p", type);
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
		String url = BASE_URL + "/DepotTransfer/inpass";
		User user = SDApp.getUser_2();
		Builder bd = new Request.Builder().url(url).context(SDApp.mContext)
				.addUrlParam("org_parent_id", SDApp.getCompanyId())
				.addUrlParam("staff_name", user.getName())
				.addUrlParam("staff_id", user.getId())
				.addUrlParam("transfer_id", transferId)
				.addUrlParam("transfer_code", transferCode)
				;
		bd.setMot(HttpMethod.GET);
		return ZPFHttpClient.send(bd.build(), callback);
	}
}
