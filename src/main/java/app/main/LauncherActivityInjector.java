package app.main;

/** The activity component's entry for SplashActivity (the launcher); GeneratedComponentActivity casts the component to it before injecting. */
public interface LauncherActivityInjector {
}
