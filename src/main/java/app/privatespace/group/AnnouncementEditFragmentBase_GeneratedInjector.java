package app.privatespace.group;

/**
 * Injector marker of the private-space group announcement screen: its Hilt base casts the activity
 * component to it; it injects nothing.
 */
public interface AnnouncementEditFragmentBase_GeneratedInjector {
}
