package app.mall.merchant;

/** The activity component's entry for MallMerchantSoleQualificationActivity; BaseMerchantSoleQualificationActivity casts the component to it before injecting. */
public interface FriendListState {
}
