package app.mall.spirit;

/** The activity component's injector marker for MallSpiritOnboardActivity, which has no injected fields. */
public interface BuildConfig {
}
