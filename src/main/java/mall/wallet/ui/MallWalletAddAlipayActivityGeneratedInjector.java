package mall.wallet.ui;

/** The activity component's entry for MallWalletAddAlipayActivity; MallWalletAddAlipayActivityBase casts the component to it before injecting. */
public interface MallWalletAddAlipayActivityGeneratedInjector {
}
