package forwardmodel;

/** One row of the forward picker's list: a section header or a target. */
public interface ChatForwardItem {
}
