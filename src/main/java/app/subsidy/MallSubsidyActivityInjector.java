package app.subsidy;

/** Hilt entry point the activity component offers for MallSubsidyActivity; it injects no fields. */
public interface MallSubsidyActivityInjector {
}
