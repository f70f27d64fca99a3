package app.mall.merchant;

/** The activity component's entry for MallMerchantSoleOnboardActivity; BaseMerchantSoleOnboardActivity casts the component to it before injecting. */
public interface SoleOnboardInjector {
}
