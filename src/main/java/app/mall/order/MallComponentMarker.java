package app.mall.order;

/**
 * Empty interface with no members.
 */
public interface MallComponentMarker {
}
