package ui.accountcancel;

/**
 * Type the generated component is cast to during the account-cancel reason screen's inject(). It declares no members.
 */
public interface AccountCancelActivityInjector {
}
