package app.user.editprofile;

/**
 * Injector of UserEditProfileFieldActivity; the activity component implements it (nothing is injected).
 */
public interface EditProfileFieldComponent {
}
