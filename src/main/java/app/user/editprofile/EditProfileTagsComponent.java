package app.user.editprofile;

/**
 * Injector of UserEditProfileTagsActivity; the activity component implements it (nothing is injected).
 */
public interface EditProfileTagsComponent {
}
