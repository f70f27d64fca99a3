/*
 * One object serves as both the camera-permission result callback and the frame analyzer of the
 * logistics scan screen. Each call is forwarded to a static handler on that activity, with the
 * activity as the first argument.
 */
package app.mall.order;

import androidx.activity.result.ActivityResultCallback;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;

/**
 * 物流单号扫码页的相机权限结果与扫描帧回调。
 */
public final class LogisticsScanCallbacks implements ActivityResultCallback<Boolean>, ImageAnalysis.Analyzer {
    public final MallAfterSaleLogisticsScanActivity activity;

    public LogisticsScanCallbacks(MallAfterSaleLogisticsScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy result) {
        MallAfterSaleLogisticsScanActivity.analyzeFrameFor(activity, result);
    }

    @Override
    public final void onActivityResult(Boolean result) {
        MallAfterSaleLogisticsScanActivity.onCameraPermissionResult(activity, result);
    }
}
