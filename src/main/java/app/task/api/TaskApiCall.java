/*
 * The base for API calls that report through a TaskCompletion: subclasses supply execute(), and
 * run() wraps it. A RemoteException becomes a StatusResult failure via BaseFragment.toStatus. A
 * DeadObjectException is reported the same way and then rethrown. A RuntimeException is set as the
 * failure directly.
 */
package app.task.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.StatusResult;
import app.tasks.TaskCompletion;

public abstract class TaskApiCall extends BaseFragment {
    public final TaskCompletion completer;

    public TaskApiCall(int dataSize, TaskCompletion completer) {
        super(dataSize);
        this.completer = completer;
    }

    public abstract void execute(ApiClient client) throws RemoteException;

    @Override
    public final void run(ApiClient client) throws DeadObjectException {
        try {
            execute(client);
        } catch (DeadObjectException e) {
            reportFailure(BaseFragment.toStatus(e));
            // The task is failed first, so its waiters are finished even though the caller still
            // receives the dead-connection exception.
            throw e;
        } catch (RemoteException e2) {
            reportFailure(BaseFragment.toStatus(e2));
        } catch (RuntimeException e3) {
            reportException(e3);
        }
    }

    @Override
    public final void reportFailure(Status status) {
        StatusResult inner = new StatusResult(status);
        TaskCompletion completer = this.completer;
        completer.setFailure(inner);
    }

    @Override
    public final void reportException(RuntimeException e) {
        TaskCompletion completer = this.completer;
        completer.setFailure(e);
    }
}
