/*
 * View holder whose whole row is a single TextView, exposed as label.
 */
package app.chat.privatespace;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {

    public final TextView label;

    public TextHolder(TextView textView) {
        super(textView);
        this.label = textView;
    }
}
