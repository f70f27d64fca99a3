package mall.partner;

/** The activity component's entry for MallPartnerRecruitActivity; MallPartnerRecruitBaseActivity casts the component to it before injecting. */
public interface MallPartnerRecruitComponent {
}
