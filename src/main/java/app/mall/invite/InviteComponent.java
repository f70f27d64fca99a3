package app.mall.invite;

/**
 * Hilt entry point for MallInviteUserActivity.
 */
public interface InviteComponent {
}
