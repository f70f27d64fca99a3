/*
 * Singleton result for a save where no bytes were read, hashing failed, or the written file was
 * missing or empty; all instances compare equal.
 */
package app.im.sticker;

/** 结果：添加失败 */
public final class Failed extends ClickActionListener {
	public static final Failed INSTANCE = new Failed();

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Failed)) {
			return false;
		}
		Failed that = (Failed) other;
		return true;
	}

	@Override
	public int hashCode() {
		return 66524239;
	}

	@Override
	public String toString() {
		return "Failed";
	}
}
