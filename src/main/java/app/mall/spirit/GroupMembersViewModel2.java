package app.mall.spirit;

/** The fragment component's entry for SpiritCartSheet; its Hilt base casts the component to it. */
public interface GroupMembersViewModel2 {
}
