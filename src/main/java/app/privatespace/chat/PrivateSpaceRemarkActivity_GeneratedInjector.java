package app.privatespace.chat;

/**
 * Injector marker of the private-space friend remark screen: its Hilt base casts the activity
 * component to it; it injects nothing.
 */
public interface PrivateSpaceRemarkActivity_GeneratedInjector {
}
