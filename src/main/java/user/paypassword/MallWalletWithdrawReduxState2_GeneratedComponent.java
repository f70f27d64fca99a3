package user.paypassword;

/**
 * Injector of UserForgetPayPasswordActivity; the activity component implements it (nothing is injected).
 */
public interface MallWalletWithdrawReduxState2_GeneratedComponent {
}
