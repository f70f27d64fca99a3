/*
 * decode accepts only a buffer at position 0 that is backed by an accessible array with array
 * offset 0. Only then does it pass the holder and that buffer to the subclass's decodeBuffer.
 */
package app.util3;

import camera.LifecycleScopes;
import app.media.format.PhoneChangedEvent;
import app.model.CounterHolder;

import java.nio.ByteBuffer;

public abstract class ByteBufferDecoder {
   public PhoneChangedEvent decode(CounterHolder holder) {
     ByteBuffer buffer = holder.buffer;
      boolean wholeArray;
      if (buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0) {
         wholeArray = true;
      } else {
         wholeArray = false;
      }

      // A buffer read past its start, sliced at an offset, direct or read-only does not pass this
      // check, so decodeBuffer never sees it.
      LifecycleScopes.checkArgument(wholeArray);
      return this.decodeBuffer(holder, buffer);
   }

   public abstract PhoneChangedEvent decodeBuffer(CounterHolder holder, ByteBuffer buffer);
}
