package app.social;

/** A screen base that injects itself once its context is available (InjectionListener's other case). */
public interface SocialListComponent {
    void inject();
}
