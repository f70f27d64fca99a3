/*
 * Abstract BaseBinderStub subclass implementing CodecBuffer, adding the zero constant
 * INITIAL_VALUE.
 */
package app.util3;

public abstract class BaseConstants extends BaseBinderStub implements CodecBuffer {
    public static final int INITIAL_VALUE = 0;
}
