package tracks;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import app.location2.AppHelper;
import com.google.common.collect.ImmutableList;
import java.lang.reflect.Method;

/** The media3 adaptive selection with the default bandwidth meter of the app. */
public final class AdaptiveTrackSelection extends androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection {
  public AdaptiveTrackSelection(TrackGroup group, int[] tracks) {
    super(group, tracks, DefaultBandwidthMeter.getSingletonInstance(AppHelper.context));
  }

  /** media3's adaptation checkpoints: one list per definition, by the same index. */
  public static ImmutableList<?> buildCheckpoints(ExoTrackSelection.Definition[] definitions) {
    try {
      Method method = androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.class
          .getDeclaredMethod("getAdaptationCheckpoints", ExoTrackSelection.Definition[].class);
      method.setAccessible(true);
      return (ImmutableList<?>) method.invoke(null, (Object) definitions);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
