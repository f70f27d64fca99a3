package app.mall.spirit;

/** The fragment component's entry for MallSpiritNearbyFragment; its Hilt base casts the component to it. */
public interface AnimationParams {
}
