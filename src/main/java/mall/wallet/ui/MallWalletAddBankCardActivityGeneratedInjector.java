package mall.wallet.ui;

/** The activity component's entry for MallWalletAddBankCardActivity; MallWalletAddBankCardActivityBase casts the component to it before injecting. */
public interface MallWalletAddBankCardActivityGeneratedInjector {
}
