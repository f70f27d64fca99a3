package app.privatespace.group;

/**
 * Injector of PrivateSpaceGroupEditNameActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface PrivateSpaceGroupEditNameActivity_GeneratedInjector {}
