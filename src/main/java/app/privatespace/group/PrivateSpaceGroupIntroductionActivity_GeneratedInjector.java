package app.privatespace.group;

/**
 * Injector of PrivateSpaceGroupIntroductionActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface PrivateSpaceGroupIntroductionActivity_GeneratedInjector {}
