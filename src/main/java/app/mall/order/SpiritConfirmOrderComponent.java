package app.mall.order;

/** The activity component's injector marker for MallSpiritConfirmOrderActivity. */
public interface SpiritConfirmOrderComponent {
}
