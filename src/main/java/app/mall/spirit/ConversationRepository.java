package app.mall.spirit;

/** The activity component's injector marker for MallSpiritOnboardApplyActivity (its userProfileRepository). */
public interface ConversationRepository {
}
