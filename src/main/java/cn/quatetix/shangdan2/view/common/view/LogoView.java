/*
 * Screen contract for a view that can play the logo animation.
 */
package cn.quatetix.shangdan2.view.common.view;

import cn.quatetix.shangdan2.base.IView;

public interface LogoView extends IView {
    void playLogoAnim();
}
