package privatespace2;

/**
 * Injector of the settings screen's Hilt base, which casts its generated component (the activity component) to it.
 * The screen has no injected fields, so it declares no methods.
 */
public interface PrivateSpaceSettingsActivity_GeneratedInjector {}
