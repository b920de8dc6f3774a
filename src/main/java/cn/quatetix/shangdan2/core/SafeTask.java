/*
 * Wraps each AsyncTask hook in a try/catch and routes it to a Safely variant, logging any
 * exception instead of letting it propagate. A background exception is kept in a field and passed
 * with a null result to onPostExecuteSafely on the main thread.
 */
package cn.quatetix.shangdan2.core;

import cn.quatetix.shangdan2.util.L;

/**
 * 不会因异常崩溃的 AsyncTask: 后台方法可以抛异常, 异常会交给 onPostExecuteSafely 的第二个参数;
 * 各个回调里抛出的异常只记日志。
 */
public abstract class SafeTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Stays null after a successful run, so a non-null value marks a failed background step even
     * when the result itself is null.
     */
    private Exception exception;

    protected abstract Result doInBackgroundSafely(Params... params) throws Exception;

    protected void onPreExecuteSafely() throws Exception {
    }

    /**
     * @param result 后台结果, 出错时为 null
     * @param e      后台抛出的异常, 成功时为 null
     */
    protected void onPostExecuteSafely(Result result, Exception e) throws Exception {
    }

    protected void onProgressUpdateSafely(Progress... values) throws Exception {
    }

    protected void onCancelledSafely() throws Exception {
    }

    @Override
    protected final void onPreExecute() {
        try {
            onPreExecuteSafely();
        } catch (Exception e) {
            L.e("SafeTask onPreExecute: " + e);
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return doInBackgroundSafely(params);
        } catch (Exception e) {
            L.e("SafeTask doInBackground: " + e);
            // Only the background exception is kept; exceptions from the other hooks are logged
            // and then lost.
            exception = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        try {
            onPostExecuteSafely(result, exception);
        } catch (Exception e) {
            L.e("SafeTask onPostExecute: " + e);
        }
    }

    @Override
    protected final void onProgressUpdate(Progress... values) {
        try {
            onProgressUpdateSafely(values);
        } catch (Exception e) {
            L.e("SafeTask onProgressUpdate: " + e);
        }
    }

    /**
     * The base onCancelled(Result) calls this, so a cancelled task reaches onCancelledSafely and
     * never onPostExecuteSafely, and any stored background exception is not delivered.
     */
    @Override
    protected final void onCancelled() {
        try {
            onCancelledSafely();
        } catch (Exception e) {
            L.e("SafeTask onCancelled: " + e);
        }
    }
}
