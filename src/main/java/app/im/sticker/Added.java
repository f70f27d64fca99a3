/*
 * Singleton result for a sticker that was saved and indexed; every Added instance equals every
 * other, so callers can compare against INSTANCE.
 */
package app.im.sticker;

/** 结果：添加成功 */
public final class Added extends ClickActionListener {
	public static final Added INSTANCE = new Added();

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Added)) {
			return false;
		}
		Added that = (Added) other;
		return true;
	}

	@Override
	public int hashCode() {
		return 1105991342;
	}

	@Override
	public String toString() {
		return "Added";
	}
}
