package app.util3;

/**
 * Base binder stub that also implements the remote service interface.
 */
public abstract class BinderStubBase extends BaseBinderStub implements RemoteServiceInterface {
    public static final int DEFAULT_VALUE = 0;
}
