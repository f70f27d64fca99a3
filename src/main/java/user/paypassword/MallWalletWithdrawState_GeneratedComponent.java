package user.paypassword;

/**
 * Injector of UserSetPayPasswordActivity; the activity component implements it (nothing is injected).
 */
public interface MallWalletWithdrawState_GeneratedComponent {
}
