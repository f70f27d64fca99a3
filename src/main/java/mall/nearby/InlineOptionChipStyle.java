/*
 * Immutable set of eight values describing how an inline option chip looks in its normal and
 * selected states: backgrounds, text colors, horizontal and vertical padding, minimum height, and
 * whether selected text uses a medium weight. Two shared instances, DEFAULT_STYLE and
 * SELECTED_STYLE, are built once in the static initializer and differ in every value, with only
 * the selected one turning on medium weight. Equality and hashing cover all eight fields, so
 * styles behave as values.
 */
package mall.nearby;

import com.ixrivel.service.im.data.dao.DaoUtils;

import hashing.HashUtils;

public final class InlineOptionChipStyle {
    /**
     * Built with selectedMediumWeight false.
     */
    public static final InlineOptionChipStyle DEFAULT_STYLE;
    /**
     * Built with selectedMediumWeight true.
     */
    public static final InlineOptionChipStyle SELECTED_STYLE;
    public final int minHeight;
    public final int normalBackground;
    public final int normalTextColor;
    public final int paddingHorizontal;
    public final int paddingVertical;
    public final int selectedBackground;
    public final boolean selectedMediumWeight;
    public final int selectedTextColor;

    static {
        // The int literals are stored unchanged in constructor order: normal then selected
        // background, normal then selected text color, horizontal padding, vertical padding,
        // minimum height.
        InlineOptionChipStyle defaultStyle = new InlineOptionChipStyle(2131231625, 2131231626, 2131100770, 2131100773, 2131166672, 2131166673, 2131166671, false);
        InlineOptionChipStyle selectedStyle = new InlineOptionChipStyle(2131231542, 2131231543, 2131100701, 2131100705, 2131166619, 2131166620, 2131166618, true);
        DEFAULT_STYLE = defaultStyle;
        SELECTED_STYLE = selectedStyle;
    }

    /**
     * No checks on the ints; each is kept as given and read by whatever applies the style.
     */
    public InlineOptionChipStyle(int normalBackground, int selectedBackground, int normalTextColor, int selectedTextColor, int paddingHorizontal, int paddingVertical, int minHeight, boolean selectedMediumWeight) {
        this.normalBackground = normalBackground;
        this.selectedBackground = selectedBackground;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.minHeight = minHeight;
        this.selectedMediumWeight = selectedMediumWeight;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InlineOptionChipStyle)) {
            return false;
        }
        if (this.normalBackground != ((InlineOptionChipStyle)object).normalBackground) {
            return false;
        }
        if (this.selectedBackground != ((InlineOptionChipStyle)object).selectedBackground) {
            return false;
        }
        if (this.normalTextColor != ((InlineOptionChipStyle)object).normalTextColor) {
            return false;
        }
        if (this.selectedTextColor != ((InlineOptionChipStyle)object).selectedTextColor) {
            return false;
        }
        if (this.paddingHorizontal != ((InlineOptionChipStyle)object).paddingHorizontal) {
            return false;
        }
        if (this.paddingVertical != ((InlineOptionChipStyle)object).paddingVertical) {
            return false;
        }
        if (this.minHeight != ((InlineOptionChipStyle)object).minHeight) {
            return false;
        }
        return this.selectedMediumWeight == ((InlineOptionChipStyle)object).selectedMediumWeight;
    }

    @Override
    public int hashCode() {
        // Starts from normalBackground's hash times 31. Each later int field, in constructor
        // order, is then passed through HashUtils.combineHash with 31 as its last argument,
        // nesting outward to minHeight. Finally the Boolean hash of selectedMediumWeight is added,
        // so the hash covers the same fields equals compares.
        return HashUtils.combineHash(this.minHeight, HashUtils.combineHash(this.paddingVertical, HashUtils.combineHash(this.paddingHorizontal, HashUtils.combineHash(this.selectedTextColor, HashUtils.combineHash(this.normalTextColor, HashUtils.combineHash(this.selectedBackground, Integer.hashCode(this.normalBackground) * 0x1F, 0x1F), 0x1F), 0x1F), 0x1F), 0x1F), 0x1F) + Boolean.hashCode(this.selectedMediumWeight);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InlineOptionChipStyle(normalBackground=");
        sb.append(this.normalBackground);
        sb.append(", selectedBackground=");
        sb.append(this.selectedBackground);
        sb.append(", normalTextColor=");
        sb.append(this.normalTextColor);
        sb.append(", selectedTextColor=");
        sb.append(this.selectedTextColor);
        sb.append(", paddingHorizontal=");
        sb.append(this.paddingHorizontal);
        sb.append(", paddingVertical=");
        sb.append(this.paddingVertical);
        sb.append(", minHeight=");
        sb.append(this.minHeight);
        sb.append(", selectedMediumWeight=");
        // The final flag and the closing parenthesis go to DaoUtils.appendBoolAndBuild, whose
        // result is the returned string.
        return DaoUtils.appendBoolAndBuild(sb, this.selectedMediumWeight, ")");
    }
}
