/*
 * Gives typed access to ten views besides the root: a title, a cover image, an inner layout, a
 * progress bar, a seek bar and five more text views. Callers use these fields instead of repeated
 * lookups.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds eleven views with a LinearLayout root, and getRoot() returns that root. The constructor does no
 * null checks, so whoever builds it must pass every view.
 */
public final class PlayerControlBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final ImageView coverImage;

    public final LinearLayout controlsLayout;

    /**
     * progressBar and seekBar are separate views of different types, so updating one does not move
     * the other.
     */
    public final ProgressBar progressBar;

    public final SeekBar seekBar;

    public final TextView elapsedText;

    public final TextView durationText;

    public final TextView artistText;

    public final TextView albumText;

    public final TextView lyricsText;

    /**
     * The arguments are stored in the order given. The last five parameters are all TextViews, so
     * a misordered call still compiles and binds texts to the wrong fields.
     */
    public PlayerControlBinding(
            LinearLayout rootView,
            TextView titleText,
            ImageView coverImage,
            LinearLayout controlsLayout,
            ProgressBar progressBar,
            SeekBar seekBar,
            TextView elapsedText,
            TextView durationText,
            TextView artistText,
            TextView albumText,
            TextView lyricsText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.controlsLayout = controlsLayout;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.artistText = artistText;
        this.albumText = albumText;
        this.lyricsText = lyricsText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
