package app.privatespace.group;

/**
 * Injector of PrivateSpaceGroupManagementActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface PrivateSpaceGroupManagementActivity_GeneratedInjector {}
