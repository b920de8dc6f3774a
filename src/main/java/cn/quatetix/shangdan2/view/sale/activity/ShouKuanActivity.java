/*
 * Collects a payment (收款) for one shop. initView takes the Shop passed in the intent and shows its
 * name. clickSubmit checks that an amount was typed, then sends it, the note, the company and user
 * ids and the shop id through NetApi.addShouKuan. A reply whose error code is -1 clears both
 * inputs. Any other reply, and any HTTP failure, shows its message as a toast.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

public class ShouKuanActivity extends BaseActivity {

	@InjectView(R.id.shopName)
	TextView mShopName;
	@InjectView(R.id.money)
	EditText mMoney;
	@InjectView(R.id.content)
	EditText mContent;

	private Shop mShop;// 店铺

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shoukuan;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initActionBar("收款");

		// The intent must carry a Shop under "shop". Both this line and clickSubmit read mShop
		// without a null check.
		mShop = getIntent().getParcelableExtra("shop");
		mShopName.setText("店铺名称 : " + mShop.getName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true only when the Home arrow closed the screen itself; every other item takes its
		// result from the superclass.
		boolean handleFlag = true;
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
		    finish();
			break;
		default:
			handleFlag = super.onOptionsItemSelected(item);
			break;
		}
		return handleFlag;
	}

	@OnClick(R.id.submitBtn)
	public void clickSubmit() {
		String shoodId = mShop.getId();
		String money = mMoney.getText().toString();
		String content = mContent.getText().toString();
		// An empty amount is the only case rejected. The amount text is sent as typed, and the
		// note may be empty.
		if(TextUtils.isEmpty(money)){
			showToast("收款金额不能为空");
		}else{
			NetApi.addShouKuan(context,SDApp.getCompanyId(),SDApp.getUserId_2(),shoodId,money,content,new RequestCallBack<String>(){

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
					// An error code of -1 is the success case. Clearing both inputs leaves the
					// form ready for the next payment, while the shop stays the same.
					if(baseResp.getError() == -1){
						showToast("提交收款成功");
                        mMoney.setText("");
                        mContent.setText("");
					}else {
						showToast(baseResp.getMsg());
					}
				}

				@Override
				public void onFailure(HttpException error) {
					showToast(error.errorMsg);
				}

				@Override
				public void onFinish() {

				}
			});
		}
	}

}
