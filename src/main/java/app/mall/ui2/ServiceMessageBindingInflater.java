package app.mall.ui2;

/**
 * Stateless singleton. The base activity passes INSTANCE to its superclass constructor.
 */
public final class ServiceMessageBindingInflater {
    public static final ServiceMessageBindingInflater INSTANCE = new ServiceMessageBindingInflater();
}
