/*
 * Runs a background computation once and hands its result to the main thread. execute moves status
 * from PENDING to RUNNING, calls onPreExecute, stores the params and submits a FutureTask to a
 * shared pool. The task's call runs doInBackground and posts the result in a finally block, and
 * done posts a null result when the task was cancelled before call started. The posted flag lets
 * only the first post through. On the main thread, finish then picks onCancelled or onPostExecute
 * by the cancelled flag and sets FINISHED.
 */
package cn.quatetix.shangdan2.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务: doInBackground 在线程池里跑, onPreExecute 在调用 execute 的线程上,
 * onProgressUpdate / onPostExecute / onCancelled 回到主线程。每个任务只能执行一次。
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * The cached pool reuses idle threads and grows as needed. Its threads are daemons, so they
     * never keep the process alive, and they are numbered from 1 for logs.
     */
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "core.AsyncTask #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * volatile because execute writes it on the calling thread and finish writes it on the main
     * thread.
     */
    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicBoolean invoked = new AtomicBoolean();
    private Params[] params;
    private final FutureTask<Result> future;

    public AsyncTask() {
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
                // Set before doInBackground runs, so done can tell a run that started from a task
                // cancelled beforehand.
                invoked.set(true);
                Result result = null;
                try {
                    result = doInBackground(params);
                } finally {
                    // In finally so an exception in doInBackground still reaches the main thread
                    // as a null result; the exception itself stays in the future for get().
                    postResult(result);
                }
                return result;
            }
        }) {
            @Override
            protected void done() {
                // 任务还没跑就被取消时, call() 不会执行, 在这里补发结果
                if (!invoked.get()) {
                    postResult(null);
                }
            }
        };
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * The default forwards to the no-argument onCancelled, so subclasses may override either form.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(DEFAULT_EXECUTOR, params);
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        // Any status other than PENDING, including FINISHED, makes a second execute on the same
        // object throw.
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + status);
        }
        status = Status.RUNNING;
        onPreExecute();
        // Stored before executor.execute, whose hand-off makes the params visible to the worker
        // thread.
        this.params = params;
        executor.execute(future);
        return this;
    }

    /**
     * 在后台线程里调用, 把进度送到主线程的 onProgressUpdate。
     */
    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        // Progress reported after cancel is dropped, but progress posted just before cancel may
        // still arrive.
        if (!isCancelled()) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set first, so finish reports onCancelled even when the future had already
        // completed and cancel returns false.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status getStatus() {
        return status;
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    private final AtomicBoolean posted = new AtomicBoolean();

    private void postResult(final Result result) {
        // compareAndSet lets exactly one of call's finally block and done post, so the result is
        // delivered at most once.
        if (!posted.compareAndSet(false, true)) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                finish(result);
            }
        });
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Set after the callback, so getStatus called inside onPostExecute still reads RUNNING.
        status = Status.FINISHED;
    }

    protected static Handler getMainHandler() {
        // Builds a new Handler on each call; all of them post to the same main looper queue in
        // order.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 在主线程上运行: 已在主线程时立即执行, 否则投递过去。
     */
    protected static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the current thread is the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }
}
