package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class EnumValueChecker implements zzel {
    public static final EnumValueChecker INSTANCE = new EnumValueChecker();

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2
    public final boolean zza(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
