/*
 * Empty abstract base joining Android's Binder with the IInterface contract.
 */
package app.util3;

import android.os.Binder;
import android.os.IInterface;

public abstract class BaseBinderStub extends Binder implements IInterface {
}
