package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class PointProto extends n0_2 implements K0_2 {
    private static final PointProto DEFAULT_INSTANCE;
    private int bitField;
    private double x;
    private double y;
    private byte memoizedIsInitialized = 2;

    static {
        PointProto pointProto = new PointProto();
        DEFAULT_INSTANCE = pointProto;
        n0_2.h(PointProto.class, pointProto);
    }

    public static PointProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PointProto getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2
    public final Object m(int i, n0_2 arg) {
        int i3 = i - 1;
        if (i3 == 0) {
            return this.memoizedIsInitialized;
        }
        if (i3 == 2) {
            return new R0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i3 == 3) {
            return new PointProto();
        }
        if (i3 == 4) {
            return new a2_2(18);
        }
        if (i3 != 5) {
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
