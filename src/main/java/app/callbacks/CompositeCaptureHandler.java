/*
 * Treats all actions of a capture session as a single action: each method walks the owner's
 * actions list at call time and collects, tests or closes the actions.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;

import listenable.ScanLauncher;
import androidx.camera.core.impl.utils.futures.ListFuture;
import futures.Futures;
import futures.AsyncFunctionAdapter;
import androidx.arch.core.executor.TaskExecutor;
import executors.Hasher;

public final class CompositeCaptureHandler implements CustomerServiceViewModel {
    public final CaptureSession owner;

    public CompositeCaptureHandler(CaptureSession captureSession) {
        this.owner = captureSession;
    }

    /**
     * Asks each action for its future from the same capture result, combines those futures into
     * one list future, then transforms it asynchronously on the shared executor.
     */
    @Override
    public final ScanLauncher combineResults(TotalCaptureResult totalCaptureResult) {
        ArrayList arrayList = new ArrayList();
        for (CustomerServiceViewModel action : (ArrayList<CustomerServiceViewModel>) this.owner.actions) {
            arrayList.add(action.combineResults(totalCaptureResult));
        }
        ListFuture combined = Futures.combine(arrayList);
        BankCardPrefillEventsHandler bankCardPrefillEventsHandler = new BankCardPrefillEventsHandler(1);
        TaskExecutor executor = Hasher.getExecutor();
        return Futures.transformAsync(combined, new AsyncFunctionAdapter(bankCardPrefillEventsHandler), executor);
    }

    /**
     * Returns true as soon as one action has pending work, and false for an empty list.
     */
    @Override
    public final boolean hasPending() {
        for (CustomerServiceViewModel customerServiceViewModel : (ArrayList<CustomerServiceViewModel>) this.owner.actions) {
            if (customerServiceViewModel.hasPending()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes each action in list order.
     */
    @Override
    public final void closeAll() {
        for (CustomerServiceViewModel customerServiceViewModel : (ArrayList<CustomerServiceViewModel>) this.owner.actions) {
            customerServiceViewModel.closeAll();
        }
    }
}
