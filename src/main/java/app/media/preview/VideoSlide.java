/*
 * Describes a video slide by an optional cover URL and a required video URL. Equality, hash code
 * and the Video(...) text all use both fields.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
public final class VideoSlide implements CallConfig {
   public final String coverUrl;
   public final String videoUrl;

   public VideoSlide(String coverUrl, String videoUrl) {
      // Only videoUrl is checked, so coverUrl may be null.
      Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
      this.coverUrl = coverUrl;
      this.videoUrl = videoUrl;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoSlide)) {
         return false;
      } else {
         VideoSlide slide = (VideoSlide)other;
         if (!Intrinsics.areEqual(this.coverUrl, slide.coverUrl)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.videoUrl, slide.videoUrl);
         }
      }
   }

   public int hashCode() {
      // A null cover counts as 0, so the hash is then just videoUrl's hash. Otherwise it is the
      // cover hash times 31 plus the video hash.
      return (this.coverUrl == null ? 0 : this.coverUrl.hashCode()) * 31 + this.videoUrl.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Video(coverUrl=");
      builder.append(this.coverUrl);
      builder.append(", videoUrl=");
      builder.append(this.videoUrl);
      builder.append(')');
      return builder.toString();
   }
}
