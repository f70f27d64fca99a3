package app.dispatch2;

/**
 * Injector for the friend profile activity, implemented by the generated activity component.
 */
public interface FriendProfileComponent {
}
