/*
 * Empty interface with no methods that marks types by their type alone.
 */
package app.mall.spirit;

public interface WorkbenchEventMarker {
}
