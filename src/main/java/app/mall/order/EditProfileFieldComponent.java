package app.mall.order;

/** The activity component's entry for MallAfterSaleDetailActivity; its Hilt base casts the component to it. */
public interface EditProfileFieldComponent {
}
