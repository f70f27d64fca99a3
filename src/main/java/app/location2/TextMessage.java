/*
 * ToastMessage variant carrying literal text. Equality and the hash depend only on message, and
 * hashCode needs it to be non-null. toString prints it as Text(message=...).
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
public final /* data */ class TextMessage extends ToastMessage {
    public final String message;

    public TextMessage(String message) {
        super();
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMessage)) {
            return false;
        }

        TextMessage textMessage = (TextMessage) obj;

        if (!Intrinsics.areEqual(this.message, textMessage.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        // Builds a label like Text(message=Saved), with the message inserted as it is.
        StringBuilder alphaProbabilityModel = new StringBuilder("Text(message=");

        alphaProbabilityModel.append(this.message);

        alphaProbabilityModel.append(")");

        return alphaProbabilityModel.toString();
    }
}
