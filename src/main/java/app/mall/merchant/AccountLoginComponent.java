package app.mall.merchant;

/** The activity component's entry for MallMerchantOnboardActivity; BaseMerchantOnboardActivity casts the component to it before injecting. */
public interface AccountLoginComponent {
}
