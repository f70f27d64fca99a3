/*
 * Holds the spacing between letter items and the center Y of the first item as an immutable pair
 * with value equality.
 */
package app.location2;

public final class LetterLayout {
	public final float itemSpacing;
	public final float firstCenterY;

	public LetterLayout(float itemSpacing, float firstCenterY) {
		this.itemSpacing = itemSpacing;
		this.firstCenterY = firstCenterY;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LetterLayout)) {
			return false;
		}
		LetterLayout other = (LetterLayout) o;
		// Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
		if (Float.compare(itemSpacing, other.itemSpacing) != 0) {
			return false;
		}
		return Float.compare(firstCenterY, other.firstCenterY) == 0;
	}

	@Override
	public final int hashCode() {
		// Computes 31 * hash(itemSpacing) + hash(firstCenterY), consistent with equals.
		int result = Float.hashCode(itemSpacing) * 31;
		return Float.hashCode(firstCenterY) + result;
	}

	@Override
	public final String toString() {
		return "LetterLayout(itemSpacing=" + itemSpacing + ", firstCenterY=" + firstCenterY + ")";
	}
}
