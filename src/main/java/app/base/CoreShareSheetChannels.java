package app.base;

import Q4.U5_2;

public abstract class CoreShareSheetChannels {
    /**
     * Built from every ShareChannel constant, in declaration order.
     */
    public static final Ab.b_2 channels = U5_2.d(ShareChannel.values());
}
