/*
 * Stateless UI state for a successful avatar upload, with INSTANCE as a shared value.
 */
package privatespace2;

/**
 * 头像上传成功
 */
public final class AvatarUploadSuccess extends CallUiState {
    public static final AvatarUploadSuccess INSTANCE = new AvatarUploadSuccess();

    public AvatarUploadSuccess() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Every AvatarUploadSuccess equals every other one, which fits the constant hashCode, so
        // freshly constructed instances also equal INSTANCE.
        return o instanceof AvatarUploadSuccess;
    }

    @Override
    public int hashCode() {
        return -367874040;
    }

    @Override
    public String toString() {
        return "AvatarUploadSuccess";
    }
}
