/*
 * Component type that ChangeLoginPasswordBaseActivity casts its generated Hilt component to during
 * injection.
 */
package app.user.ui;

public interface ChangePasswordComponent {
}
