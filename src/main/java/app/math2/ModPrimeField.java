/*
 * Provides one shared field instance whose multiply and inverse look up precomputed power and log
 * tables rather than reducing products.
 */
package app.math2;

import algebra.FieldCoder;

// Arithmetic modulo 929, using exponent and logarithm tables built from the generator 3.
public final class ModPrimeField {
    public static final ModPrimeField INSTANCE = new ModPrimeField();

    public final int[] expTable = new int[929];

    public final int[] logTable = new int[929];

    public final FieldCoder zero;

    public final FieldCoder one;

    public ModPrimeField() {
        int i = 1;
        for (int i2 = 0; i2 < 929; i2++) {
            this.expTable[i2] = i;
            // expTable[k] ends as 3^k mod 929 for k from 0 to 928, and the last entry comes back
            // to 1.
            i = (i * 3) % 929;
        }
        for (int i3 = 0; i3 < 928; i3++) {
            // The first 928 powers hit each nonzero value once. logTable[0] stays 0 and is never
            // read, because inverse rejects 0 and multiply returns early for it.
            this.logTable[this.expTable[i3]] = i3;
        }
        this.zero = new FieldCoder(this, new int[]{0});
        this.one = new FieldCoder(this, new int[]{1});
    }

    public final int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        // Example: inverse(1) reads log 0 and returns expTable[928], which is 1. Arguments outside
        // 0 to 928 fall outside the tables.
        return this.expTable[928 - this.logTable[i]];
    }

    public final int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        // Example: multiply(3, 9) adds logs 1 and 2 and returns expTable[3], which is 27.
        return this.expTable[(this.logTable[i] + this.logTable[i2]) % 928];
    }
}
