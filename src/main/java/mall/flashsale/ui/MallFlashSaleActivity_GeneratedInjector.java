package mall.flashsale.ui;

/** The activity component's entry for MallFlashSaleActivity; InjectableBaseActivity casts the component to it before injecting. */
public interface MallFlashSaleActivity_GeneratedInjector {
}
