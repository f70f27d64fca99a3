package app.mall.order;

public final class MallOrderUtils {
}
