package app.mall.productui;

/** The activity component's injector for MallProductDetailActivity (imService, ossMediaResolver). */
public interface MallProductDetailActivityGeneratedInjector {
}
