package app.mall.order;

/** The activity component's entry for MallOrderDeliverDetailActivity; its Hilt base casts the component to it. */
public interface ServiceCore {
}
