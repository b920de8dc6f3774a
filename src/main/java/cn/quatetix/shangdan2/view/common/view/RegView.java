/*
 * Screen contract for registration: success with the user, success or error messages, and a
 * loading indicator with or without a message.
 */
package cn.quatetix.shangdan2.view.common.view;

import cn.quatetix.shangdan2.base.IView;
import cn.quatetix.shangdan2.bean.User;

public interface RegView extends IView {
    void RegSucces(User user);
    void ShowOkMsg(String msg);
    void RegError(String msg);
    void showLoading(String msg);
    void showLoading();
    void hideLoading();

}
