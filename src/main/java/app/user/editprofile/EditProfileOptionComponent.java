package app.user.editprofile;

/**
 * Injector of UserEditProfileOptionActivity; the activity component implements it (nothing is injected).
 */
public interface EditProfileOptionComponent {
}
