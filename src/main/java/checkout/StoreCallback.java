package checkout;

/** A checkout store row's text callback (StoreAdapter's title, store name and status formatters). */
public interface StoreCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
