package mall.search.ui;

/** The activity component's entry for MallSearchMiddleActivity; MallSearchMiddleBaseActivity casts the component to it before injecting. */
public interface MallSearchMiddleActivity_GeneratedInjector {
}
