package drabeza;

/** The fragment component's entry for FeedDiscoverPlazaFragment; InjectableFragment casts the component to it before injecting. */
public interface PlazaFragmentInjector {
}
