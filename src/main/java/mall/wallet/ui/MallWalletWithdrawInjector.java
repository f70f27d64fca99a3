package mall.wallet.ui;

/** Hilt entry point the activity component offers for MallWalletWithdrawActivity; it injects no fields. */
public interface MallWalletWithdrawInjector {
}
