package privatespace2;

/**
 * Injector marker of the private-space settings text editor: its Hilt base casts the activity
 * component to it; it injects nothing.
 */
public interface ActivityComponent {
}
