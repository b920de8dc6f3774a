package cn.quatetix.shangdan2.base;

/**
 * MVP presenter, 绑定一种 IView; initialize 在视图建好后调用。
 */
public interface IPresenter<V extends IView> {
    void initialize();
}
