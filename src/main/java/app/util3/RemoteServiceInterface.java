package app.util3;

import android.os.IInterface;

/**
 * Binder interface that adds nothing beyond IInterface itself.
 */
public interface RemoteServiceInterface extends IInterface {
}
