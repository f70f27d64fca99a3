package app.dispatch2;

/** The fragment component's entry for FriendUserProfileFragment; InjectableFragment casts the component to it on attach (no injected fields). */
public interface FriendUserProfileFragmentInjector {
}
