/*
 * Presenter for the logo screen; its only work is to start the logo animation when initialize is
 * called.
 */
package cn.quatetix.shangdan2.view.common.presenter;

import cn.quatetix.shangdan2.base.IPresenter;
import cn.quatetix.shangdan2.view.common.view.LogoView;

public class LogoPresenter implements IPresenter<LogoView> {

    LogoView logoView;

    public LogoPresenter(LogoView logoView) {
        this.logoView = logoView;
    }


    @Override
    public void initialize() {
        logoView.playLogoAnim();
    }
}
