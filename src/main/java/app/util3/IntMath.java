/*
 * Adds two ints in long arithmetic and returns the sum only if it fits an int. Otherwise it throws
 * ArithmeticException naming both operands; for example, 2147483647 + 1 throws.
 */
package app.util3;

import hashing.HashUtils;

public abstract class IntMath {
    public static int checkedAdd(int a, int b) {
        long result = a + (long) b;
        boolean fitsInInt = (int) result == result;
        return fitsInInt ? (int) result : throwOverflow(a, b);
    }

    private static int throwOverflow(int x, int y) {
        throw new ArithmeticException(HashUtils.concat("overflow: checkedAdd(", x, ", ", y, ")"));
    }
}
