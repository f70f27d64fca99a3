package app.mall.productui;

/** The activity component's entry for MallProductCommentsActivity; HiltMallActivityBase casts the component to it before injecting. */
public interface MallProductCommentsComponent {
}
