/*
 * Lets a switch over ImHomeSearchItem.MoreType use fixed case numbers: CONTACTS maps to 1 and
 * GROUPS to 2. Any other ordinal, or a constant missing at run time, stays 0.
 */
package app.im.conversationgroup;

import com.ixrivel.feature.im.model.ImHomeSearchItem;

public abstract class MoreTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$im$model$ImHomeSearchItem$MoreType;

    static {
        int[] ordinals = new int[ImHomeSearchItem.MoreType.values().length];
        try {
            ordinals[ImHomeSearchItem.MoreType.CONTACTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImHomeSearchItem.MoreType.GROUPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$im$model$ImHomeSearchItem$MoreType = ordinals;
    }
}
