package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * bind requires a MaterialCardView child but keeps no field for it.
 */
public final class CardGridBinding implements u2.a_2 {
    public final LinearLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final LinearLayout container;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public CardGridBinding(LinearLayout root, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, LinearLayout container, TextView firstLabel, TextView secondLabel) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.container = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final View b() {
        return root;
    }

    /**
     * Checks eight children in a fixed order: the card, four images, the container, then two
     * labels. Only the first missing ID is reported, so fixing one can expose the next on a later
     * run.
     */
    public static CardGridBinding bind(View view) {
        int id = 0;
        // Only the presence of the card is checked. Removing this check would let a layout without
        // the card bind successfully.
        MaterialCardView card = (MaterialCardView) D.h_2.h(2131362166, view);
        if (card != null) {
            ImageView firstImage = (ImageView) D.h_2.h(2131362670, view);
            if (firstImage != null) {
                ImageView secondImage = (ImageView) D.h_2.h(2131362797, view);
                if (secondImage != null) {
                    ImageView thirdImage = (ImageView) D.h_2.h(2131362876, view);
                    if (thirdImage != null) {
                        ImageView fourthImage = (ImageView) D.h_2.h(2131362878, view);
                        if (fourthImage != null) {
                            LinearLayout container = (LinearLayout) D.h_2.h(2131363337, view);
                            if (container != null) {
                                TextView firstLabel = (TextView) D.h_2.h(2131364668, view);
                                if (firstLabel != null) {
                                    TextView secondLabel = (TextView) D.h_2.h(2131364843, view);
                                    if (secondLabel != null) {
                                        return new CardGridBinding((LinearLayout) view, firstImage, secondImage,
                                                thirdImage, fourthImage, container, firstLabel, secondLabel);
                                    }
                                    id = 2131364843;
                                } else {
                                    id = 2131364668;
                                }
                            } else {
                                id = 2131363337;
                            }
                        } else {
                            id = 2131362878;
                        }
                    } else {
                        id = 2131362876;
                    }
                } else {
                    id = 2131362797;
                }
            } else {
                id = 2131362670;
            }
        } else {
            id = 2131362166;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
