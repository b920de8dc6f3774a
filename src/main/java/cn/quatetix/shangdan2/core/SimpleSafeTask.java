/*
 * Lets subclasses implement a no-argument doInBackgroundSafely; the final varargs override ignores
 * its params and only delegates to that method.
 */
package cn.quatetix.shangdan2.core;

public abstract class SimpleSafeTask<T> extends SafeTask<Object, Object, T> {

    protected abstract T doInBackgroundSafely() throws Exception;

    @Override
    protected final T doInBackgroundSafely(Object... params) throws Exception {
        return doInBackgroundSafely();
    }
}
