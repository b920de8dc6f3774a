/*
 * The final varargs doInBackground ignores its params and forwards to the no-argument one that
 * subclasses write.
 */
package cn.quatetix.shangdan2.core;

/**
 * 不带参数和进度的 AsyncTask, 子类只写无参的 doInBackground()。
 */
public abstract class SimpleTask<T> extends AsyncTask<Object, Object, T> {

    protected abstract T doInBackground();

    @Override
    protected final T doInBackground(Object... params) {
        return doInBackground();
    }
}
