package app.mall.main;

/** The fragment component's entry for MallMainFragment; BaseHiltFragment casts the component to it before injecting. */
public interface MallMainFragmentInjector {
}
