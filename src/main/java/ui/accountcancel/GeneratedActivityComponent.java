package ui.accountcancel;

/**
 * Type the generated component is cast to during the account-cancel verify screen's inject(). It declares no members.
 */
public interface GeneratedActivityComponent {
}
