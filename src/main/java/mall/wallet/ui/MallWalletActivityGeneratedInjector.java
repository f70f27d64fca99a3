package mall.wallet.ui;

/** The activity component's entry for MallWalletActivity; MallWalletActivityBase casts the component to it before injecting. */
public interface MallWalletActivityGeneratedInjector {
}
