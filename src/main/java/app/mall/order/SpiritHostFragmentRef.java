package app.mall.order;

/** Hilt entry point the fragment component offers for ConfirmOrderPromoSheet; it injects no fields. */
public interface SpiritHostFragmentRef {
}
