package mall.search.ui;

/** Hilt entry point the activity component offers for MallSearchResultActivity; it injects no fields. */
public interface MallSearchResultActivity_GeneratedInjector {
}
