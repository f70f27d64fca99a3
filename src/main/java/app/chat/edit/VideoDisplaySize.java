/*
 * Immutable width and height pair with value equality, so two sizes with the same numbers compare
 * equal and hash alike.
 */
package app.chat.edit;

public final class VideoDisplaySize {
    public final int width;
    public final int height;

    public VideoDisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoDisplaySize)) {
            return false;
        }
        VideoDisplaySize videoDisplaySize = (VideoDisplaySize) o;
        if (this.width != videoDisplaySize.width) {
            return false;
        }
        return this.height == videoDisplaySize.height;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is width*31 + height; for example
        // 1920x1080 gives 59520 + 1080 = 60600.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public String toString() {
        return "VideoDisplaySize(width=" + this.width + ", height=" + this.height + ")";
    }
}
