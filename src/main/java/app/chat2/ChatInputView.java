package app.chat2;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.voice.wx.WxRecordButton;

/**
 * The views of a chat screen's input area and message list, whichever layout holds them
 * (the public chat and the private-space chat each give one, see ChatInputAccessor).
 */
public interface ChatInputView {
    WxRecordButton getHoldToRecordButton();

    TextView getSendButton();

    ChatMentionEditText getMessageEditText();

    EmojiPickerView getEmojiPickerView();

    LinearLayout getEmojiPanelRoot();

    LinearLayout getInputContainer();

    ImageButton getEmojiButton();

    ImageButton getMoreButton();

    ImageButton getVoiceButton();

    LinearLayout getBottomBarRoot();

    LinearLayout getMessageInputBar();

    RecyclerView getMessageList();

    LinearLayout getMorePanel();

    ViewPager2 getMorePager();

    LinearLayout getRootView();

    ChatWarningBannerViews getWarningBanner();
}
