package app.mall.order;

/** Hilt entry point the activity component offers for MallCommonWebActivity; it injects no fields. */
public interface MallCommonWebActivityComponent {
}
