package app.binding2;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of mall_rich_text.xml: the article's text and the column its pictures go in. */
public final class MallRichTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvContent;
    public final LinearLayout layoutImages;

    private MallRichTextBinding(LinearLayout root) {
        this.root = root;
        tvContent = root.findViewById(R.id.tv_rich_text_content);
        layoutImages = root.findViewById(R.id.layout_rich_text_images);
    }

    public static MallRichTextBinding inflate(LayoutInflater inflater) {
        return new MallRichTextBinding((LinearLayout) inflater.inflate(R.layout.mall_rich_text, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
