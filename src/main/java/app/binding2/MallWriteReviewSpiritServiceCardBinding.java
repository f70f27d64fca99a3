package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of mall_write_review_spirit_service_card.xml. */
public final class MallWriteReviewSpiritServiceCardBinding implements ViewBinding {
    public final View root;
    public final TextView nameText;
    public final TextView scoreText;
    public final MallWriteReviewRatingRowBinding stars;

    private MallWriteReviewSpiritServiceCardBinding(View root) {
        this.root = root;
        nameText = root.findViewById(R.id.name_text);
        scoreText = root.findViewById(R.id.score_text);
        stars = MallWriteReviewRatingRowBinding.bind(root.findViewById(R.id.stars));
    }

    public static MallWriteReviewSpiritServiceCardBinding bind(View view) {
        return new MallWriteReviewSpiritServiceCardBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
