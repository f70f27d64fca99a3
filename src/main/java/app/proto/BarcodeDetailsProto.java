package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t0_2;

public final class BarcodeDetailsProto extends n0_2 implements K0_2 {
    private static final BarcodeDetailsProto DEFAULT_INSTANCE;
    private int bitField;
    private J_2 metadata;
    private String title = "";
    private String subtitle = "";
    private byte memoizedIsInitialized = 2;
    private t0_2 codes;
    private t0_2 labels;
    private t0_2 details;
    private t0_2 extras;
    private String text = "";

    static {
        BarcodeDetailsProto barcodeDetailsProto = new BarcodeDetailsProto();
        DEFAULT_INSTANCE = barcodeDetailsProto;
        n0_2.h(BarcodeDetailsProto.class, barcodeDetailsProto);
    }

    public BarcodeDetailsProto() {
        t0_2 emptyList = Q0_2.d;
        this.codes = emptyList;
        this.labels = emptyList;
        this.details = emptyList;
        this.extras = emptyList;
    }

    public static BarcodeDetailsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeDetailsProto getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public final J_2 getMetadata() {
        J_2 metadata = this.metadata;
        return metadata == null ? J_2.o() : metadata;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final t0_2 getExtras() {
        return this.extras;
    }

    public final t0_2 getLabels() {
        return this.labels;
    }

    public final t0_2 getCodes() {
        return this.codes;
    }

    public final t0_2 getDetails() {
        return this.details;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2
    public final Object m(int i, n0_2 arg) {
        int i3 = i - 1;
        if (i3 == 0) {
            return this.memoizedIsInitialized;
        }
        if (i3 == 2) {
            return new R0_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", L_2.class, "", FormatInfoProto.class, "", "", I_2.class, ""});
        }
        if (i3 == 3) {
            return new BarcodeDetailsProto();
        }
        if (i3 == 4) {
            return new a2_2(14);
        }
        if (i3 != 5) {
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
