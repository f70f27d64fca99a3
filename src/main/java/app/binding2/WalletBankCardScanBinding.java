package app.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_wallet_bank_card_scan.xml, found and checked by BankCardScanBindingFactory.kt,
 * under the names MallWalletBankCardScanActivity reads: the torch icon, the camera preview and the
 * torch text under the frame (both the icon and the text toggle the torch).
 */
public final class WalletBankCardScanBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView ivTorch;

    public final PreviewView previewView;

    public final TextView torchToggle;

    public WalletBankCardScanBinding(FrameLayout rootView, ImageView ivTorch, PreviewView previewView, TextView torchToggle) {
        this.rootView = rootView;
        this.ivTorch = ivTorch;
        this.previewView = previewView;
        this.torchToggle = torchToggle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
