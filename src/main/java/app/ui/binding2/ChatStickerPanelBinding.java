package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** The sticker page of a chat's emoji panel: saved stickers (or their empty hint) and the tabs between them and the system emoji. */
public final class ChatStickerPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvLocalStickers;
    public final TextView tvLocalStickerEmpty;
    public final LinearLayout layoutLocalStickersPage;
    public final ImageView ivEmojiTabLocal;
    public final ImageView ivEmojiTabSystem;

    public ChatStickerPanelBinding(LinearLayout root) {
        this.root = root;
        this.rvLocalStickers = root.findViewById(R.id.rvLocalStickers);
        this.tvLocalStickerEmpty = root.findViewById(R.id.tvLocalStickerEmpty);
        this.layoutLocalStickersPage = root.findViewById(R.id.layoutLocalStickersPage);
        this.ivEmojiTabLocal = root.findViewById(R.id.ivEmojiTabLocal);
        this.ivEmojiTabSystem = root.findViewById(R.id.ivEmojiTabSystem);
    }

    public static ChatStickerPanelBinding bind(View rootView) {
        return new ChatStickerPanelBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
