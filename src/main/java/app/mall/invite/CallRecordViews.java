package app.mall.invite;

/** The activity component's entry for MallChangeInviterActivity; BaseChangeInviterActivity casts the component to it before injecting. */
public interface CallRecordViews {
}
