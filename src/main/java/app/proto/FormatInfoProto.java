package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class FormatInfoProto extends n0_2 implements K0_2 {
    private static final FormatInfoProto DEFAULT_INSTANCE;
    private int bitField;
    private int level;
    private String name = "";
    private String value = "";
    private String text = "";

    static {
        FormatInfoProto formatInfoProto = new FormatInfoProto();
        DEFAULT_INSTANCE = formatInfoProto;
        n0_2.h(FormatInfoProto.class, formatInfoProto);
    }

    public static FormatInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FormatInfoProto getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getText() {
        return this.text;
    }

    // Maps the stored number 0..2 to 1..3; unknown numbers fall back to 1
    public final int getLevel() {
        int number = this.level;
        int result = number != 0 ? number != 1 ? number != 2 ? 0 : 3 : 2 : 1;
        if (result == 0) {
            return 1;
        }
        return result;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2
    public final Object m(int i, n0_2 arg) {
        int i3 = i - 1;
        if (i3 == 0) {
            return (byte) 1;
        }
        if (i3 != 2) {
            if (i3 != 3) {
                if (i3 != 4) {
                    return i3 != 5 ? null : DEFAULT_INSTANCE;
                }
                return new a2_2(16);
            }
            return new FormatInfoProto();
        }
        return new R0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumValueChecker.INSTANCE, "", "", ""});
    }
}
