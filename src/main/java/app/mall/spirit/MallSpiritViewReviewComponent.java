package app.mall.spirit;

/** The activity component's entry for MallSpiritViewReviewActivity; MallSpiritViewReviewActivityBase casts the component to it before injecting. */
public interface MallSpiritViewReviewComponent {
}
