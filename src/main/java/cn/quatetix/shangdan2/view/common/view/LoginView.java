/*
 * Screen contract for login: success with the user, error text, and control of the loading
 * indicator.
 */
package cn.quatetix.shangdan2.view.common.view;

import cn.quatetix.shangdan2.base.IView;
import cn.quatetix.shangdan2.bean.User;

public interface LoginView extends IView {
    public void loginSucces(User user);

    void loginError(String msg);
    void showLoading();
    void hideLoading();
}
