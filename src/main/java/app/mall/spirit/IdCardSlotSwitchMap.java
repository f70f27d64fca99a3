/*
 * Builds, once at class initialization, a lookup from SpiritIdCardUploadSlot ordinals to small
 * case numbers: ID_FRONT maps to 1, ID_BACK maps to 2, and any other constant maps to 0.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.model.SpiritIdCardUploadSlot;

public abstract class IdCardSlotSwitchMap {
    // switch case index per SpiritIdCardUploadSlot ordinal
    public static final int[] slotCases;

    static {
        int[] uploadSlotCases = new int[UploadSlot.values().length];
        try {
            uploadSlotCases[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            UploadSlot idFront = UploadSlot.ID_FRONT;
            uploadSlotCases[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] idCardSlotCases = new int[SpiritIdCardUploadSlot.values().length];
        // Each entry sits in its own try so that a constant missing at run time leaves that slot
        // at 0 instead of failing class initialization.
        try {
            idCardSlotCases[SpiritIdCardUploadSlot.ID_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            idCardSlotCases[SpiritIdCardUploadSlot.ID_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        slotCases = idCardSlotCases;
    }
}
