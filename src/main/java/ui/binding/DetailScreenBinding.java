package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Embeds three CardGridBinding instances and stores every field as given. b() returns only the
 * outer ConstraintLayout, never any card's own root.
 */
public final class DetailScreenBinding implements u2.a_2 {
    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final View divider;
    public final EditText input;
    public final ImageView image;
    public final CardGridBinding firstCard;
    public final CardGridBinding secondCard;
    public final CardGridBinding thirdCard;
    public final View footer;

    public DetailScreenBinding(ConstraintLayout root, TextView firstLabel, TextView secondLabel, View divider,
            EditText input, ImageView image, CardGridBinding firstCard, CardGridBinding secondCard,
            CardGridBinding thirdCard, View footer) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.divider = divider;
        this.input = input;
        this.image = image;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.footer = footer;
    }

    @Override
    public final View b() {
        return root;
    }
}
