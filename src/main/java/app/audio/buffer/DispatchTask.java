/*
 * Runs one deferred action against a target object, choosing the action by kind and passing it the
 * stored int value. Each kind from 0 to 11 casts target to one specific type, so a constructor's
 * kind and target must match or run throws ClassCastException. Any other kind goes to the
 * product-detail offset handler. All three fields are final and set once in either constructor.
 */
package app.audio.buffer;

import hashing.HashUtils;

import app.util3.CommonHelpers;
import app.util3.LogUtils;

import uibinding.DeliveryFeeContinuation;

import app.binding2.DialogMallSpiritExclusiveServiceBinding;

import audio.AudioSession;
import audio.AudioPipeline;

import app.feed.base.FeedVideoHolder;

import functions.Callback;

import sink.BufferSink;

import focus.FocusController;
import focus.FocusOwner;

import app.chat.ChatForwardConfirmDialog;

import app.mall.order.ExclusiveServiceBottomSheet;

import common.Utils;

import android.media.AudioManager;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ixrivel.core.share.CoreShareConfirmDialog;
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity;
import com.ixrivel.feature.im.voice.wx.WxRecordButton;
import com.ixrivel.feature.im.voice.wx.WxVoiceButton;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

/**
 * A task that passes an int value to one of several targets, chosen by kind.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 11 take the default branch.
     */
    public final int kind;
    public final int value;
    /**
     * Cast in run to whatever type the kind expects, and used without a null check.
     */
    public final Object target;

    /**
     * Identical in effect to the other constructor; the two differ only in parameter order.
     */
    public DispatchTask(int value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    public DispatchTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            BufferedAudioStream stream_ = (BufferedAudioStream) target;
            // Compares the raw value, not the rounded one; with frameSize 4, a value of 1001
            // stores 1000.
            if (stream_.bufferSize != value) {
                // Round down to a whole number of frames.
                stream_.bufferSize = value / stream_.frameSize * stream_.frameSize;
                LogUtils.logDebug("BufferedAudioStream");
            }
            return;
        case 1:
            AudioSession this_ = (AudioSession) target;
            // A released session logs under the pipeline tag and drops the value.
            if (this_.released) {
                LogUtils.logWarning(this_.pipeline.tag);
                return;
            }

            // This local kind shadows the field and holds the ordinal of the pipeline state.
            int kind = Utils.ordinalOf(this_.pipeline.state);
            switch (kind) {
            // Ordinals 0, 7 and 8 ignore the value without error, while ordinals 1 through 6 queue
            // it and then drain the pipeline.
            case 0:
            case 7:
            case 8:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                AudioPipeline pipeline_ = this_.pipeline;
                pipeline_.queue.offer(value);
                pipeline_.drain();
                break;
            default:
                // Any ordinal beyond those listed is a state this switch does not handle.
                throw new IllegalStateException("Unknown state: " + CommonHelpers.stateName(this_.pipeline.state));
            }
            return;
        case 2:
            ((BufferSink) target).write(value);
            return;
        case 3:
            FocusController focusController_ = ((FocusOwner) target).controller;

            // value is an AudioManager focus-change code, and each handled branch records a focus
            // state number on the controller.
            switch (value) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                focusController_.setFocusState(2);
                focusController_.dispatchCommand(AudioManager.AUDIOFOCUS_GAIN);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                // On permanent loss the command goes out first, then focus is abandoned and state
                // 1 is recorded.
                focusController_.dispatchCommand(AudioManager.AUDIOFOCUS_LOSS);
                focusController_.abandonFocus();
                focusController_.setFocusState(1);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                // A transient loss sends command 0 and records state 3 without abandoning focus.
                focusController_.dispatchCommand(0);
                focusController_.setFocusState(3);
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                int state_;

                // When the format type is 1, ducking is handled like a transient loss; otherwise
                // only state 4 is recorded and no command is sent.
                if (focusController_.formatInfo != null && focusController_.formatInfo.type == 1) {
                    focusController_.dispatchCommand(0);
                    state_ = 3;
                } else {
                    state_ = 4;
                }

                focusController_.setFocusState(state_);
                break;
            }
            default:
                // Unrecognized change codes are only logged, and the focus state is left as it
                // was.
                HashUtils.logUnknownType("Unknown focus change type: ", value);
            }
            return;
        case 4:
            SideSheetBehavior behavior_ = (SideSheetBehavior) target;
            // The reference may yield null, in which case settling is skipped.
            View view_ = (View) behavior_.viewRef.get();
            if (view_ != null) {
                behavior_.startSettling(value, view_, false);
            }
            return;
        case 5:
            CoreShareConfirmDialog.onIndexSelected((CoreShareConfirmDialog) target, value);
            return;
        case 6:
            FeedVideoHolder holder = (FeedVideoHolder) target;
            // Only the holder whose position equals value refreshes; any other holder ignores the
            // task.
            if (value == holder.position) {
                holder.refresh();
            }
            return;
        case 7:
            PrivateSpaceMainActivity.onTabChanged((PrivateSpaceMainActivity) target, value);
            return;
        case 8:
            ((Callback) target).invoke(value);
            return;
        case 9:
            ChatForwardConfirmDialog dialog_ = (ChatForwardConfirmDialog) target;
            // Caps the content height at value: taller content shrinks to it, shorter content is
            // left alone, so this branch never grows the view.
            if (((DeliveryFeeContinuation) dialog_.getBinding()).content.getHeight() > value) {
                View view = ((DeliveryFeeContinuation) dialog_.getBinding()).content;
                ViewGroup.LayoutParams lp = ((DeliveryFeeContinuation) dialog_.getBinding()).content.getLayoutParams();
                lp.height = value;
                view.setLayoutParams(lp);
            }
            return;
        case 10:
            WxRecordButton view__ = (WxRecordButton) target;
            WxVoiceButton voiceButton_ = view__.voiceButton;
            if (voiceButton_ != null && !voiceButton_.finished) {
                // A pooled message with what 3 carries the boxed value to the voice button's
                // handler; nothing is sent once the button is missing or finished.
                Message message = Message.obtain();
                message.what = 3;
                message.obj = value;
                voiceButton_.handler.sendMessage(message);
            }
            return;
        case 11:
            // The space left for content is value minus the header and footer heights, clamped to
            // 0; for value 800, header 100 and footer 150 it is 550.
            int bottom_ = value - ((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).header.getHeight() - ((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).footer.getHeight();
            if (bottom_ < 0) {
                bottom_ = 0;
            }

            // Content taller than that space is shrunk to it, so content of 700 becomes 550; a
            // space of 0 leaves the content untouched.
            if (((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).content.getHeight() > bottom_ && bottom_ > 0) {
                View view = ((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).content;
                ViewGroup.LayoutParams lp = ((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).content.getLayoutParams();
                lp.height = bottom_;
                view.setLayoutParams(lp);
                ((DialogMallSpiritExclusiveServiceBinding) ((ExclusiveServiceBottomSheet) target).getBinding()).content.requestLayout();
            }

            return;
        default:
            // Every kind other than 0 to 11 lands here, so target must be that activity.
            MallProductDetailActivity.onOffsetChanged(value, (MallProductDetailActivity) target);
        }
    }
}
