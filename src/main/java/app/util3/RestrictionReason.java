package app.util3;

/** Outcome of the teen-mode launch check: AllowReason, or BlockReason with the cause. */
public abstract class RestrictionReason {
}
