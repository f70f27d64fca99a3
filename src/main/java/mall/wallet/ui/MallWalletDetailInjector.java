package mall.wallet.ui;

/** Hilt entry point the activity component offers for MallWalletDetailActivity; it injects no fields. */
public interface MallWalletDetailInjector {
}
