/*
 * A final class with no fields or methods, so nothing can extend it.
 */
package app.mall.order;

public final class AfterSaleConstants {
}
