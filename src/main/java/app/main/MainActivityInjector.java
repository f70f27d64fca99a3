package app.main;

/** The activity component's entry for MainActivity; HiltBaseActivity casts the component to it before injecting. */
public interface MainActivityInjector {
}
