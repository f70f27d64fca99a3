package app.binding3;

import collection.CacheMap;

import path.ChainStep;
import path.LoadChain;

import transform.DefaultTransform;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class Registry {

  /**
   * Shared fallback chain where every type is Object. It holds exactly one step, which uses
   * DefaultTransform.
   */
  public static final LoadChain EMPTY = new LoadChain(Object.class, Object.class, Object.class,
      Collections.singletonList(new ChainStep(Object.class, Object.class, Object.class,
          Collections.emptyList(), new DefaultTransform(), null)), null);

  /**
   * Starts out holding null.
   */
  public final AtomicReference pending = new AtomicReference<>();

  public final CacheMap cache = new CacheMap();

}
