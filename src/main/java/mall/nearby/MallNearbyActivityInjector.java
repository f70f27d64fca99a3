package mall.nearby;

/** The activity component's entry for MallNearbyActivity; its Hilt base casts the component to it. */
public interface MallNearbyActivityInjector {
}
