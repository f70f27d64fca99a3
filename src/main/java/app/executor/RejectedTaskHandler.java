/*
 * Handles tasks that a ThreadPoolExecutor refuses by logging one error line through the shared app
 * logger; the refused task is neither run nor queued again here.
 */
package app.executor;

import app.common.AppHelper;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        AppHelper.logger.error("ARouter::", "Task rejected, too many task!");
    }
}
