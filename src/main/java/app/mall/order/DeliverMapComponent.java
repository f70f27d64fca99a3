package app.mall.order;

/** The activity component's entry for MallOrderDeliverMapActivity; its Hilt base casts the component to it. */
public interface DeliverMapComponent {
}
