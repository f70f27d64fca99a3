package app.mall.order;

/**
 * Empty class with no members.
 */
public final class MallSharedConstants {
}
