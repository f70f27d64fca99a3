package app.user.editprofile;

/**
 * Injector of UserEditProfileRegionActivity; the activity component implements it (nothing is injected).
 */
public interface EditProfileRegionComponent {
}
