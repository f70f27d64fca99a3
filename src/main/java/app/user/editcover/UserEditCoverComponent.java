package app.user.editcover;

/**
 * Injector of UserEditCoverActivity; the activity component implements it (its cover loader comes from the singleton component).
 */
public interface UserEditCoverComponent {
}
