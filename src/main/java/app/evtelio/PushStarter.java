package app.evtelio;

/** The activity component's entry for EvteLioDetailActivity; EvteLioDetailActivityBase casts the component to it before injecting. */
public interface PushStarter {
}
