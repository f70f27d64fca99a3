/*
 * Fixed touch-zone numbers: left, center and right weights of 0.3, 0.4 and 0.3 and a speed
 * multiplier of 2.0, shared through DEFAULT. The only constructor takes no arguments and every
 * field is final, so every instance equals DEFAULT. equals uses Float.compare, which treats NaN as
 * equal to itself and 0.0 as different from -0.0; hashCode folds the same four fields together
 * with factor 31.
 */
package app.feed.base;

public final class TouchZoneConfig {

    public static final TouchZoneConfig DEFAULT = new TouchZoneConfig();

    public final float centerWeight;

    public final float rightWeight;

    public final float speedMultiplier;

    public final float leftWeight;

    public TouchZoneConfig() {
        this.leftWeight = 0.3f;
        this.centerWeight = 0.4f;
        this.rightWeight = 0.3f;
        this.speedMultiplier = 2.0f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchZoneConfig)) {
            return false;
        }
        TouchZoneConfig touchZoneConfig = (TouchZoneConfig) obj;
        if (Float.compare(this.leftWeight, touchZoneConfig.leftWeight) != 0 || Float.compare(this.centerWeight, touchZoneConfig.centerWeight) != 0 || Float.compare(this.rightWeight, touchZoneConfig.rightWeight) != 0 || Float.compare(this.speedMultiplier, touchZoneConfig.speedMultiplier) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Float.hashCode(this.leftWeight) * 31;
        return Float.hashCode(this.speedMultiplier) + ((Float.hashCode(this.rightWeight) + ((Float.hashCode(this.centerWeight) + hashCode) * 31)) * 31);
    }

    public final String toString() {
        return "FeedVideoTouchZoneConfig(leftWeight=" + this.leftWeight + ", centerWeight=" + this.centerWeight + ", rightWeight=" + this.rightWeight + ", speedMultiplier=" + this.speedMultiplier + ")";
    }
}
