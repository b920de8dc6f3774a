package cn.quatetix.shangdan2.view.common;

/**
 * 点击接口
 */
public interface IClickCallBack {
	
	/**
	 * 回调
	 */
	void callBack();
}
