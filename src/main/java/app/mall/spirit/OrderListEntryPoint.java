package app.mall.spirit;

/** The activity component's injector marker for MallSpiritOrderListActivity (its imService). */
public interface OrderListEntryPoint {
}
