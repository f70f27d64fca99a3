package app.mall.spirit;

/** The activity component's injector marker for MallSpiritWorkbenchActivity, which has no injected fields. */
public interface MallSpiritWorkbenchComponent {
}
