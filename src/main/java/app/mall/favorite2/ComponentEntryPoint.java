/*
 * Declares an empty interface that MallFavoriteTabBaseFragment casts its Hilt component to.
 */
package app.mall.favorite2;

public interface ComponentEntryPoint {}
