package app.user.ui;

/**
 * Type the generated component is cast to during the account login screen's inject(). It declares no members.
 */
public interface AccountLoginComponent {
}
