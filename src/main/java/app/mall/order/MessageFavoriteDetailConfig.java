package app.mall.order;

/** Hilt entry point the activity component offers for MallConfirmOrderActivity; it injects no fields. */
public interface MessageFavoriteDetailConfig {
}
