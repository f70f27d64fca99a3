package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class ScanResultProto extends n0_2 implements K0_2 {
    private static final ScanResultProto DEFAULT_INSTANCE;
    private int bitField;
    private String value = "";
    private String displayValue = "";
    private String format = "";
    private String url = "";
    private String title = "";
    private ClickActionListener topLeft;
    private ClickActionListener bottomRight;

    static {
        ScanResultProto scanResultProto = new ScanResultProto();
        DEFAULT_INSTANCE = scanResultProto;
        n0_2.h(ScanResultProto.class, scanResultProto);
    }

    public static ScanResultProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanResultProto getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ClickActionListener getTopLeft() {
        ClickActionListener clickActionListener = this.topLeft;
        return clickActionListener == null ? ClickActionListener.getDefaultInstance() : clickActionListener;
    }

    public final ClickActionListener getBottomRight() {
        ClickActionListener clickActionListener = this.bottomRight;
        return clickActionListener == null ? ClickActionListener.getDefaultInstance() : clickActionListener;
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
                return new a2_2(13);
            }
            return new ScanResultProto();
        }
        return new R0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
    }
}
