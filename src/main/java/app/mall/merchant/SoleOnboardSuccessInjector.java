package app.mall.merchant;

/** The activity component's entry for MallMerchantSoleOnboardSuccessActivity; BaseMerchantSoleOnboardSuccessActivity casts the component to it before injecting. */
public interface SoleOnboardSuccessInjector {
}
