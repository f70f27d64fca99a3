/*
 * Holds two fixed ten-entry lists, masked phone numbers and short labels, built once when the
 * class loads.
 */
package mall.partner;

import java.util.List;

import runtime.ListUtils;

public abstract class MallPartnerRecruitSampleData {
    public static final List<String> sampleLabels;
    public static final List<String> samplePhones;

    static {
        // Each number shows only its first three and last four digits, with the middle four
        // masked.
        samplePhones = ListUtils.asList(new String[]{"153****7890", "188****7227", "139****1056", "186****3341", "158****9028", "177****6612", "135****4480", "159****2175", "181****8803", "136****5594"});
        sampleLabels = ListUtils.asList(new String[]{"\u91cd\u5e86", "\u6210\u90fd", "\u897f\u5b89", "\u6b66\u6c49", "\u957f\u6c99", "\u6606\u660e", "\u8d35\u9633", "\u5357\u4eac", "\u676d\u5dde", "\u90d1\u5dde"});
    }
}
