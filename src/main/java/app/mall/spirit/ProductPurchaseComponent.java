package app.mall.spirit;

/** The activity component's entry for MallSpiritProductPurchaseActivity, which has no injected fields; its base casts the component to it. */
public interface ProductPurchaseComponent {
}
