package app.privatespace.group;

/**
 * Injector of PrivateSpaceGroupAnnouncementEditActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface PrivateSpaceGroupAnnouncementEditActivity_GeneratedInjector {}
