package user.paypassword;

/**
 * Injector of UserChangePayPasswordActivity; the activity component implements it (nothing is injected).
 */
public interface MallWalletWithdrawReduxState_GeneratedComponent {
}
