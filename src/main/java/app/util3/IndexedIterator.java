/*
 * Base for bidirectional iterators over a fixed size, where a subclass only supplies elementAt.
 * cursor sits between elements, from 0 to size. next returns the element at cursor and then moves
 * past it, while previous steps back and returns the element there. Calling next and then previous
 * therefore returns the same element twice.
 */
package app.util3;

import app.media2.IteratorBase;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends IteratorBase {
   /**
    * hasNext compares against this fixed value, set once in the constructor.
    */
   public final int size;
   public int cursor;

   /**
    * A starting cursor outside 0..size throws IndexOutOfBoundsException; cursor equal to size is
    * allowed and starts the iterator at the end.
    */
   public IndexedIterator(int size, int cursor) {
      super(1);
      if (!(cursor >= 0 && cursor <= size)) {
         throw new IndexOutOfBoundsException(CommonUtil.badPositionMessage(cursor, size, "index"));
      } else {
         this.size = size;
         this.cursor = cursor;
      }
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      if (this.cursor < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.cursor > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // With cursor 2, elementAt(2) is returned and cursor becomes 3.
         return this.elementAt(this.cursor++);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         // With cursor 3, cursor first becomes 2 and then elementAt(2) is returned.
         return this.elementAt(--this.cursor);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // Gives -1 when cursor is 0.
      return this.cursor - 1;
   }

   public abstract Object elementAt(int index);
}
