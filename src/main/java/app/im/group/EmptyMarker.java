/*
 * Declares a final class with no fields and only a no-argument constructor.
 */
package app.im.group;

public final class EmptyMarker {
   public EmptyMarker() {
      super();
   }
}
