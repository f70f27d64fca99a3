/*
 * A task API call that removes the client's listener entry for an AccountLoginComponent and
 * completes its task with false. The only constructor passes data size 4 to TaskApiCall and fixes
 * kind at 1, so every method takes its default branch. execute removes the target from
 * client.listeners and sets Boolean.FALSE on the completer's task. The call never auto-resolves
 * missing features, requires none, and registerWith does nothing.
 */
package app.task.api;

import android.content.pm.FeatureInfo;
import app.registry.Registration;
import app.remote.RemoteClient;
import app.tasks.TaskCompletion;
import app.tasks.TaskCompletionContinuation;

public final class ListenerRemoval extends TaskApiCall {
    public final int kind;
    public final Object target;

    public ListenerRemoval(AccountLoginComponent target, TaskCompletion completer) {
        super(4, completer);
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void execute(ApiClient client) {
        switch (this.kind) {
            case 0:
                ((CartDeleteContinuation) this.target).getClass();
                RemoteClient remoteClient = client.remoteClient;
                throw null;
            default:
                // The removed value is not used; only taking the target out of the map matters,
                // and a missing key still leads to the false result.
                CartDeleteContinuation entry = (CartDeleteContinuation) client.listeners.remove((AccountLoginComponent) this.target);
                Boolean bool = Boolean.FALSE;
                TaskCompletionContinuation taskCompletionContinuation = this.completer.task;
                taskCompletionContinuation.trySetResult(bool);
                return;
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ApiClient client) {
        switch (this.kind) {
            case 0:
                ((CartDeleteContinuation) this.target).getClass();
                throw null;
            default:
                CartDeleteContinuation entry = (CartDeleteContinuation) client.listeners.get((AccountLoginComponent) this.target);
                return false;
        }
    }

    @Override
    public final FeatureInfo[] getRequiredFeatures(ApiClient client) {
        switch (this.kind) {
            case 0:
                ((CartDeleteContinuation) this.target).getClass();
                throw null;
            default:
                CartDeleteContinuation entry = (CartDeleteContinuation) client.listeners.get((AccountLoginComponent) this.target);
                return null;
        }
    }

    @Override
    public final void registerWith(Registration registration, boolean z) {
    }
}
