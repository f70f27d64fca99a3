package consent.dialog;

/** Implemented by IxriVelApplication; it declares nothing. */
public interface BaseBottomSheetDialog {
}
