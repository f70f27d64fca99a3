/*
 * Empty type that the scan activity's generated component is cast to.
 */
package app.mall.order;

public interface LogisticsScanComponent {
}
