package mall.wallet.ui;

/** Hilt entry point the activity component offers for MallWalletWithdrawResultActivity; it injects no fields. */
public interface MallWalletWithdrawResultInjector {
}
