package app.mall.shop;

/** The activity component's entry for MallShopHomeActivity; MallShopBaseActivity casts the component to it before injecting. */
public interface MallShopHomeInjector {
}
