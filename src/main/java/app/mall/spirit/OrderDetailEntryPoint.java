package app.mall.spirit;

/** The activity component's injector marker for MallSpiritOrderDetailActivity (its imService). */
public interface OrderDetailEntryPoint {
}
