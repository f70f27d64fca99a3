/*
 * Maps a numeric entry code to an in-app route path, returning null for any code outside 1001 to
 * 1014.
 */
package app.util3;

public abstract class RoutePaths {
    public static String getRoutePath(long hash) {
        if (hash == 1001) {
            return "/mall/spirit_nearby";
        }
        if (hash == 1004) {
            // Code 1004 reads AuthSession.isSpiritVerified at call time, so the same code can give
            // either path. Code 1012 always gives the workbench path.
            return AuthSession.isSpiritVerified() ? "/mall/spirit_workbench" : "/mall/spirit_onboard";
        }
        if (hash == 1002) {
            return "/mall/channel/seckill";
        }
        if (hash == 1003) {
            return "/mall/channel/featured";
        }
        if (hash == 1005) {
            return "/mall/channel/points";
        }
        if (hash == 1006) {
            return "/mall/order/list";
        }
        if (hash == 1007) {
            return "/mall/coupon/list";
        }
        if (hash == 1008) {
            return "/mall/wallet/recharge";
        }
        if (hash == 1009) {
            return "/mall/favorite/list";
        }
        if (hash == 1010) {
            return "/mall/service/message";
        }
        if (hash == 1011) {
            return "/mall/merchant_profile";
        }
        if (hash == 1012) {
            return "/mall/spirit_workbench";
        }
        if (hash == 1013) {
            return "/im/play_ixrivel_activity";
        }
        if (hash == 1014) {
            return "/mall/partner_recruit";
        }
        return null;
    }
}
