package app.media.preview;

/**
 * Slide pairing a cover image with a video url. Equality compares both fields, and the hash is the
 * cover hash times 31 plus the video hash.
 */
public final class VideoSlide implements CallConfig {
   public final String coverUrl;
   public final String videoUrl;

   public VideoSlide(String coverUrl, String videoUrl) {
      W4.e_2.k(videoUrl, "videoUrl");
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
         if (!W4.e_2.c(this.coverUrl, slide.coverUrl)) {
            return false;
         } else {
            return W4.e_2.c(this.videoUrl, slide.videoUrl);
         }
      }
   }

   public int hashCode() {
      return this.coverUrl.hashCode() * 31 + this.videoUrl.hashCode();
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
