package app.mall.order;

/**
 * Empty marker interface that declares no methods at all.
 */
public interface DeliverTrackListener {
}
