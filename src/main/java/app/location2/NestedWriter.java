package app.location2;

/** The R8 name under which TextMessage and ResourceText extend ToastMessage. */
public abstract class NestedWriter extends ToastMessage {
}
