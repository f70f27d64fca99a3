package app.user.editprofile;

/**
 * Injector of UserEditProfileActivity; the activity component implements it (its loaders come from the singleton component).
 */
public interface EditProfileComponent {
}
