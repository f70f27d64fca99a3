package app.mall.hotproduct;

/** The activity component's entry for MallHotProductActivity; MallBaseActivity casts the component to it before injecting. */
public interface HotProductComponent {
}
