/*
 * Models GF(size) for a power-of-two size with lookup tables. The constructor fills the exponent
 * table by repeated doubling reduced by the primitive polynomial, then inverts it into the log
 * table. multiply and inverse turn products into sums of logarithms. Each field also holds its own
 * zero and one polynomials.
 */
package galois;

/**
 * GF(2^n) 有限域：用指数表和对数表实现乘法与求逆。
 */
public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64   = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16   = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_NO_ROOT = new GaloisField(0x11d, 256, 0);

    public static final GaloisField FIELD_256 = new GaloisField(0x12d, 256, 1);

    public static final GaloisField FIELD_256_DEFAULT = FIELD_256;
    public static final GaloisField FIELD_64_DEFAULT = FIELD_64;

    public final int[] expTable;
    public final int[] logTable;
    /** 本原多项式 */
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        // Trace for size 16 and primitive 0x13: x runs 1, 2, 4, 8, then 16 becomes 16 ^ 0x13 = 3
        // after masking. That gives 3, 6, 12, 11, 5, 10, 7, 14, 15, 13, 9, and the entry at index
        // 15 is 1 again.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // 左移一位，即乘以 x
            x <<= 1;
            // 大于等于 size，说明超出了域的表示范围，所以需要降次
            if (x >= size) {
                // 与本原多项式异或
                x ^= primitive;
                // 降次
                x &= (size - 1);
            }
        }
        // The last index is skipped; in the traced field its entry is 1, and including it would
        // overwrite logTable[1] with 15.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used

        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * The coefficient goes in slot 0 followed by degree zeros. A zero coefficient returns the
     * shared zero polynomial whatever the degree.
     */
    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }


    /**
     * Uses log(1/a) = (size - 1) - log(a). In GF(16), a = 2 has log 1, giving expTable[14] = 9; 2
     * times 9 has logs 1 + 14 = 15, which is 0 mod 15, so the product is 1.
     */
    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        int inverseExp = logTable[a];
        int inverseLog = size - inverseExp - 1;
        return expTable[inverseLog];
    }

    /**
     * Zero has no logarithm, hence the early return. In GF(16), 8 times 8 gives logs 3 + 3 = 6,
     * and expTable[6] = 12.
     */
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // 对数相加后按 size - 1 取模，再查指数表
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
