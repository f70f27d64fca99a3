/*
 * UI state for a failed avatar upload, carrying a message; two instances are equal when their
 * messages match, and a null message is allowed and hashes to 0.
 */
package privatespace2;

import java.util.Objects;

/**
 * 头像上传失败
 */
public final class AvatarUploadFailed extends CallUiState {
    public final String message;

    public AvatarUploadFailed(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes with getClass rather than using instanceof.
        if (o == null || getClass() != o.getClass()) return false;
        AvatarUploadFailed that = (AvatarUploadFailed) o;
        return Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return message != null ? message.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AvatarUploadFailed(message=" + message + ")";
    }
}
