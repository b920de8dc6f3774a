package cn.quatetix.shangdan2.base;

import android.content.Context;

/**
 * MVP 视图层: 每个视图都能交出它所在的 Context, 供 presenter 发请求用。
 */
public interface IView {
    Context getContext();
}
