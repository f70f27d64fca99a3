/*
 * Serialises a ServiceHolder into a byte array. It builds a ProtoWriter over an in-memory stream
 * and hands both to the encoder registered for ServiceHolder.class. The three untyped fields hold
 * the writer's inputs: a per-class encoder map, a value-encoder map and a fallback Handler2, and
 * only the three-argument constructor fills them. The kind field records which constructor ran and
 * selects how toString renders the object.
 */
package app.util3;

import app.descriptor.Encoder;
import app.descriptor.EncodingException;
import app.descriptor.Handler2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class DataEncoder {
    public Object objectEncoders;
    public Object valueEncoders;
    public Object fallbackEncoder;
    public final int kind;

    public DataEncoder() {
        this.kind = 2;
    }

    public final byte[] encode(ServiceHolder value) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            Map encoders = (Map) this.objectEncoders;
            ProtoWriter writer = new ProtoWriter(output, encoders, (Map) this.valueEncoders, (Handler2) this.fallbackEncoder);
            // The lookup is keyed on the exact class ServiceHolder.class, so an encoder registered
            // under a subclass or interface is not found.
            Encoder encoder = (Handler2) encoders.get(ServiceHolder.class);
            if (encoder != null) {
                encoder.encode(value, writer);
            } else {
                throw new EncodingException("No encoder for " + String.valueOf(ServiceHolder.class));
            }
        } catch (IOException ex) {
        }
        // The returned bytes are whatever the encoder wrote to the in-memory stream.
        return output.toByteArray();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.objectEncoders);
                sb.append('{');
                ToStringNode node = (ToStringNode) ((ToStringNode) this.valueEncoders).next;
                String sep = "";
                while (node != null) {
                    Object v = node.value;
                    sb.append(sep);
                    if (v != null && v.getClass().isArray()) {
                        // Wrapping the array in a one-element Object[] lets deepToString handle
                        // primitive and nested arrays alike. The outer brackets are then cut, so
                        // int[]{1, 2} yields "[[1, 2]]" and "[1, 2]" is appended.
                        String s = Arrays.deepToString(new Object[]{v});
                        sb.append(s, 1, s.length() - 1);
                    } else {
                        sb.append(v);
                    }
                    node = (ToStringNode) node.next;
                    // The separator starts empty and becomes ", " after the first node, so values
                    // print as {a, b} with no leading comma.
                    sep = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public DataEncoder(HashMap save, HashMap edit, GroupAdminViewModel convert) {
        this.kind = 1;
        this.objectEncoders = save;
        this.valueEncoders = edit;
        this.fallbackEncoder = convert;
    }
}
