/*
 * Keeps the QR code page state in a MutableStateFlow, starting from a QrCodePageState of four
 * empty strings, and exposes it as a ReadOnlyStateFlow. It also holds the app context and the QR
 * code repository.
 */
package addfriend.ui;

import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.base.BaseViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.im.group2.ImQrCodeRepository;

public final class QrCodeViewModel extends BaseViewModel {
    public final Context appContext;
    public final ImQrCodeRepository qrCodeRepository;
    public final MutableStateFlow<QrCodePageState> mutableState;
    public final ReadOnlyStateFlow<QrCodePageState> state;

    public QrCodeViewModel(Context appContext, ImQrCodeRepository qrCodeRepository) {
        super();
        // Null arguments are rejected before any field is set.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(qrCodeRepository, "qrCodeRepository");
        this.appContext = appContext;
        this.qrCodeRepository = qrCodeRepository;
        // Empty strings are used rather than nulls because QrCodePageState rejects null fields.
        MutableStateFlow<QrCodePageState> createStateFlow = StateFlowKt.MutableStateFlow(new QrCodePageState("", "", "", ""));
        this.mutableState = createStateFlow;
        this.state = new ReadOnlyStateFlow<>(createStateFlow);
    }
}
