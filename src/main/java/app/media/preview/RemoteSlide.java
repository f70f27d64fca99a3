/*
 * Describes an image slide by its URL. The constructor rejects a null URL, and equality, hash code
 * and the Remote(url=...) text all depend on the URL alone.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
public final class RemoteSlide implements CallConfig {
   public final String url;

   public RemoteSlide(String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.url = url;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RemoteSlide)) {
         return false;
      } else {
         RemoteSlide slide = (RemoteSlide)other;
         return Intrinsics.areEqual(this.url, slide.url);
      }
   }

   /**
    * Equal slides share a hash, since both methods use only url.
    */
   public int hashCode() {
      return this.url.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Remote(url=");
      builder.append(this.url);
      builder.append(')');
      return builder.toString();
   }
}
