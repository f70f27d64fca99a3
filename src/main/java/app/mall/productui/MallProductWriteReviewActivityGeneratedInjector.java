package app.mall.productui;

/** The activity component's injector marker for MallProductWriteReviewActivity, which has no injected fields. */
public interface MallProductWriteReviewActivityGeneratedInjector {
}
