/*
 * Context that lets a caller write exactly one value for the current field, forwarding it to one
 * of three writers picked by encoderKind. Kind 0 casts the delegate to ProtoWriter, 1 to
 * MigrationWriter, and any other value to DefaultWriter. prepare must be called before each field
 * to set the descriptor and ignoreDefault flag and clear the written flag; a second add before the
 * next prepare throws ValueEncodingException. Strings go through encodeField, and booleans go
 * through writeIntField as 1 or 0.
 */
package app.util3;

import java.io.IOException;

import app.descriptor.ChainContext;
import app.descriptor.FieldInfo;
import app.descriptor.SingleValueContext;
import app.descriptor.ValueEncodingException;
import app.im.migration.MigrationWriter;
import writers.DefaultWriter;

public final class ValueEncoderContextWrapper implements SingleValueContext {
    /**
     * Fixed at construction; the delegate must be an instance of the writer type this kind casts
     * to, or each add throws ClassCastException.
     */
    public final int encoderKind;
    public final ChainContext delegate;
    /**
     * Null until prepare is first called, and passed as is to the writer.
     */
    public FieldInfo fieldDescriptor;
    public boolean ignoreDefault;
    /**
     * Set by the first add after prepare and cleared only by prepare.
     */
    public boolean valueWritten;

    public ValueEncoderContextWrapper(ChainContext delegate, int encoderKind) {
        this.encoderKind = encoderKind;
        this.valueWritten = false;
        this.ignoreDefault = false;
        this.delegate = delegate;
    }

    /**
     * All three branches do the same thing; the same object can be reused across fields by calling
     * prepare again.
     */
    public final void prepare(FieldInfo fd, boolean ignoreDefault) {
        switch (this.encoderKind) {
            case 0:
                this.valueWritten = false;
                this.fieldDescriptor = fd;
                this.ignoreDefault = ignoreDefault;
                return;
            case 1:
                this.valueWritten = false;
                this.fieldDescriptor = fd;
                this.ignoreDefault = ignoreDefault;
                return;
            default:
                this.valueWritten = false;
                this.fieldDescriptor = fd;
                this.ignoreDefault = ignoreDefault;
                return;
        }
    }

    @Override // app.descriptor.SingleValueContext
    public final SingleValueContext add(String value) throws IOException {
        switch (this.encoderKind) {
            case 0:
                if (!this.valueWritten) {
                    // The flag is set before the write, so if the writer throws, this field still
                    // counts as written until the next prepare.
                    this.valueWritten = true;
                    ((ProtoWriter) this.delegate).encodeField(this.fieldDescriptor, value, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
            case 1:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    ((MigrationWriter) this.delegate).encodeField(this.fieldDescriptor, value, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
            default:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    ((DefaultWriter) this.delegate).encodeField(this.fieldDescriptor, value, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
        }
        // Returns itself for chaining, though chaining another add before prepare would throw.
        return this;
    }

    @Override // app.descriptor.SingleValueContext
    public final SingleValueContext add(boolean value) throws IOException {
        switch (this.encoderKind) {
            case 0:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    ((ProtoWriter) this.delegate).writeIntField(this.fieldDescriptor, value ? 1 : 0, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
            case 1:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    ((MigrationWriter) this.delegate).writeIntField(this.fieldDescriptor, value ? 1 : 0, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
            default:
                if (!this.valueWritten) {
                    this.valueWritten = true;
                    ((DefaultWriter) this.delegate).writeIntField(this.fieldDescriptor, value ? 1 : 0, this.ignoreDefault);
                    break;
                } else {
                    throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
        }
        return this;
    }
}
