package algebra;

import app.math2.ModPrimeField;

/** A polynomial over ModPrimeField, coefficients highest degree first, leading zeros dropped. */
public final class FieldCoder {
    public final ModPrimeField field;
    public final int[] coefficients;

    public FieldCoder(ModPrimeField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = java.util.Arrays.copyOfRange(coefficients, first, coefficients.length);
    }
}
