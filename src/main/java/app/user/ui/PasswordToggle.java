/*
 * Pairs a password field with its eye icon and a visible flag. applyVisibility reads the flag and
 * sets the input type, the masking transformation, the cursor position and the icon to match. It
 * does not change the flag itself. Equality, hashing and toString cover all three fields.
 */
package app.user.ui;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggle {
    public final EditText editText;
    public final ImageView toggleView;
    public boolean visible;

    public PasswordToggle(EditText editText, ImageView toggleView) {
        this.editText = editText;
        this.toggleView = toggleView;
        this.visible = false;
    }

    public final void applyVisibility() {
        // The input type and the transformation are both switched. A null transformation shows
        // plain text, and the password transformation masks it.
        int inputType = visible ? 145 : 129;
        EditText field = editText;
        field.setInputType(inputType);
        field.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        CharSequence value = field.getText();
        // The cursor goes after the last character. Null or empty text puts it at 0.
        field.setSelection(value != null ? value.length() : 0);
        int toggleIcon = visible ? 2131232036 : 2131232035;
        toggleView.setImageResource(toggleIcon);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PasswordToggle)) {
            return false;
        }
        PasswordToggle that = (PasswordToggle) other;
        // The mutable visible flag is part of equality and of the hash. Toggling it changes both,
        // so an instance should not serve as a hash key while it toggles.
        return kotlin.jvm.internal.Intrinsics.areEqual(editText, that.editText) && kotlin.jvm.internal.Intrinsics.areEqual(toggleView, that.toggleView) && visible == that.visible;
    }

    @Override
    public final int hashCode() {
        int hash = editText.hashCode();
        hash = hash * 31 + toggleView.hashCode();
        return hash * 31 + Boolean.hashCode(visible);
    }

    @Override
    public final String toString() {
        EditText field = editText;
        ImageView toggle = toggleView;
        boolean flag = visible;
        StringBuilder sb = new StringBuilder();
        sb.append("PasswordRow(editText=");
        sb.append(field);
        sb.append(", toggleView=");
        sb.append(toggle);
        sb.append(", visible=");
        sb.append(flag);
        sb.append(")");
        return sb.toString();
    }
}
