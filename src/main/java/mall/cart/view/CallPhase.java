package mall.cart.view;

/** The activity component's entry for MallCartActivity; HiltBaseActivity casts the component to it before injecting. */
public interface CallPhase {
}
