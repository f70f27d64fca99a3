package app.binding3;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class Registry {

  /**
   * Shared fallback chain where every type is Object. It holds exactly one step, which uses
   * UnitTranscoder.
   */
  public static final LoadPath EMPTY = new LoadPath(Object.class, Object.class, Object.class,
      Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
          Collections.emptyList(), new UnitTranscoder(), null)), null);

  /**
   * Starts out holding null.
   */
  public final AtomicReference pending = new AtomicReference<>();

  public final ArrayMap cache = new ArrayMap();

}
