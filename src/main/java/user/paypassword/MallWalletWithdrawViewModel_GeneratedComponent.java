package user.paypassword;

/**
 * Injector of UserPayPasswordHubActivity; the activity component implements it (nothing is injected).
 */
public interface MallWalletWithdrawViewModel_GeneratedComponent {
}
