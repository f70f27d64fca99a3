/*
 * Runs a FriendRequestComponent against the client's remote connection and reports the outcome
 * through a shared TaskCompletion. run() passes client.remoteClient and the completer to the
 * request. A DeadObjectException is rethrown without touching the task. Any other RemoteException
 * is turned into a Status by BaseFragment.toStatus and sent to reportFailure, and a
 * RuntimeException goes to reportException. Both the auto-resolve flag and the required features
 * come straight from the request. registerWith records the completer in the registration, then
 * adds a Notifier built from both as a completion listener on the completer's task.
 */
package app.task.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.ResolvableStatusResult;
import app.api.StatusResult;
import app.callbacks.FriendRequestComponent;
import app.callbacks.Notifier;
import app.decoration.DecorationHolder;
import android.content.pm.FeatureInfo;
import app.registry.Registration;
import app.tasks.TaskCompletion;
import app.tasks.TaskCompletionContinuation;

public final class FeatureApiCall extends BaseFragment {
    public final TaskCompletion completer;
    public final DecorationHolder featureHolder;
    public final FriendRequestComponent request;

    public FeatureApiCall(int dataSize, FriendRequestComponent request, TaskCompletion completer, DecorationHolder featureHolder) {
        super(dataSize);
        this.completer = completer;
        this.request = request;
        this.featureHolder = featureHolder;
        // Data size 2 together with auto-resolve is rejected here, so an object in that
        // combination never exists and never reaches run().
        if (dataSize == 2 && request.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiClient client) {
        return this.request.autoResolveMissingFeatures;
    }

    @Override
    public final FeatureInfo[] getRequiredFeatures(ApiClient client) {
        return (FeatureInfo[]) this.request.requiredFeatures;
    }

    @Override
    public final void run(ApiClient client) throws DeadObjectException {
        try {
            this.request.execute(client.remoteClient, this.completer);
        } catch (DeadObjectException e) {
            // Unlike TaskApiCall, the task is not failed before rethrowing, so whoever catches
            // this must decide the task's outcome.
            throw e;
        } catch (RemoteException e2) {
            reportFailure(BaseFragment.toStatus(e2));
        } catch (RuntimeException e3) {
            reportException(e3);
        }
    }

    @Override
    public final void reportFailure(Status status) {
        this.featureHolder.getClass();
        // A status whose c field is non-null is wrapped as a ResolvableStatusResult, otherwise as
        // a plain StatusResult; either one becomes the task's failure.
        StatusResult inner = status.c != null ? new ResolvableStatusResult(status) : new StatusResult(status);
        this.completer.setFailure(inner);
    }

    @Override
    public final void reportException(RuntimeException e) {
        TaskCompletion completer = this.completer;
        completer.setFailure(e);
    }

    @Override
    public final void registerWith(Registration registration, boolean z) {
        // The map value keeps the flag passed in for this completer, and it is stored before the
        // listener is attached.
        registration.completers.put(this.completer, Boolean.valueOf(z));
        TaskCompletion completer = this.completer;
        TaskCompletionContinuation taskCompletionContinuation = completer.task;
        Notifier s = new Notifier(registration, completer, 28);
        taskCompletionContinuation.addCompletionListener(s);
    }
}
