package mall.wallet.ui;

/** The activity component's entry for MallWalletBankCardScanActivity; MallWalletBankCardScanActivityBase casts the component to it before injecting. */
public interface MallWalletBankCardScanActivityGeneratedInjector {
}
