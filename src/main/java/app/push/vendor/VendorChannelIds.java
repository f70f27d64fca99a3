/*
 * Maps lowercase vendor channel names to string ids. PushChannelHolder trims and lowercases a
 * channel before looking it up, so the keys must stay lowercase.
 */
package app.push.vendor;

import java.util.Map;

import app.common.unit.Pair2;

import collections.MapUtils;

public abstract class VendorChannelIds {
    public static final Map vendorIds = MapUtils.mapOf(new Pair2("huawei", "2"), new Pair2("xiaomi", "3"), new Pair2("honor", "4"), new Pair2("oppo", "5"), new Pair2("vivo", "6"), new Pair2("yyb", "7"), new Pair2("samsung", "8"));
}
