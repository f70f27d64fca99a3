package mall.wallet.ui;

/** Hilt entry point the activity component offers for MallWalletWithdrawRulesActivity; it injects no fields. */
public interface MallWalletWithdrawRulesInjector {
}
