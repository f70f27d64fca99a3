/*
 * Singleton result for content whose SHA-256 hash is already indexed while its file still exists;
 * all instances compare equal and share one fixed hash code.
 */
package app.im.sticker;

/** 结果：表情已存在 */
public final class AlreadyExists extends ClickActionListener {
	public static final AlreadyExists INSTANCE = new AlreadyExists();

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AlreadyExists)) {
			return false;
		}
		AlreadyExists that = (AlreadyExists) other;
		return true;
	}

	@Override
	public int hashCode() {
		return -192047486;
	}

	@Override
	public String toString() {
		return "AlreadyExists";
	}
}
