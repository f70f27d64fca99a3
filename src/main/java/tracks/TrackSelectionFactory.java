package tracks;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelection;

/** Builds one track selection per definition (null where a definition has no tracks). */
public interface TrackSelectionFactory {
  TrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions);
}
