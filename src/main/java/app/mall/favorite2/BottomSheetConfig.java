package app.mall.favorite2;

/** Injector of MallFavoriteProductFragment; the fragment component implements it (nothing is injected). */
public interface BottomSheetConfig {
}
