/*
 * Binds a profile page layout. The static bind method looks up each required child of a given root
 * view by resource id, stops at the first one that is absent and reports it by name. Otherwise it
 * passes every found view into the constructor, which stores them in final fields. getRoot then
 * returns the root that bind was given. Field names mostly match the ids, but a few do not, so the
 * lookups in bind, not the field names, show where each view comes from.
 */
package app.showcase;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout;

public final class MineBinding implements ViewBinding {
  /**
   * Set from the constructor's first parameter, named rootView2. When built through bind it is the
   * same view bind received, and getRoot returns it.
   */
  public final LinearLayout rootView;

  public final LinearLayout header;

  public final TextView title;

  public final FrameLayout container;

  public final ImageView avatar;

  public final ImageView background;

  public final ImageView settingsIcon;

  public final ImageView messageIcon;

  public final ImageView badgeIcon;

  public final ImageView vipIcon;

  public final ImageView levelIcon;

  public final ImageView editIcon;

  public final ImageView shareIcon;

  public final ImageView giftIcon;

  public final ImageView qrIcon;

  public final ImageView cameraIcon;

  public final ImageView moreIcon;

  public final ImageView followIcon;

  public final ImageView chatIcon;

  public final LinearLayout followPanel;

  public final LinearLayout fansPanel;

  public final FrameLayout bannerFrame;

  public final LinearLayout likesPanel;

  public final LinearLayout collectPanel;

  public final LinearLayout historyPanel;

  public final LinearLayout walletPanel;

  /**
   * Despite its name this field holds the LinearLayout that bind finds under R.id.order_panel,
   * passed in through the constructor parameter rootView22, not the root.
   */
  public final LinearLayout rootView2;

  /**
   * Holds the MineInterestFlowLayout that bind finds under R.id.interest_flow, passed in as the
   * constructor parameter rootView32.
   */
  public final MineInterestFlowLayout rootView3;

  public final LinearLayout couponPanel;

  public final LinearLayout addressPanel;

  public final LinearLayout servicePanel;

  public final LinearLayout feedbackPanel;

  public final LinearLayout settingsPanel;

  public final LinearLayout helpPanel;

  public final LinearLayout aboutPanel;

  public final LinearLayout logoutPanel;

  public final TextView nameText;

  public final TextView idText;

  public final TextView followCountText;

  public final TextView fansCountText;

  public final TextView likeCountText;

  public final TextView collectCountText;

  public final TextView historyCountText;

  public final TextView walletCountText;

  public final TextView couponText;

  public final TextView addressText;

  public final TextView serviceText;

  public final TextView feedbackText;

  public final TextView settingsText;

  public final TextView helpText;

  public final TextView aboutText;

  /**
   * divider and statusBar are typed as plain View, so bind stores them without a cast and any view
   * class under those ids is accepted.
   */
  public final View divider;

  public final View statusBar;

  /**
   * The ViewPager2 under R.id.pager. It is the last view bind checks, so reaching it means every
   * earlier lookup succeeded.
   */
  public final ViewPager2 pager;

  /**
   * Stores each argument in the field of the same name, with three exceptions: rootView2 goes to
   * rootView, rootView22 to rootView2 and rootView32 to rootView3. Most parameters share a type
   * with their neighbours (many LinearLayouts, ImageViews and TextViews), so two swapped arguments
   * still compile but land in each other's fields. bind passes them in the declared order.
   */
  public MineBinding(@NonNull LinearLayout rootView2, @NonNull LinearLayout header,
      @NonNull TextView title, @NonNull FrameLayout container, @NonNull ImageView avatar,
      @NonNull ImageView background, @NonNull ImageView settingsIcon,
      @NonNull ImageView messageIcon, @NonNull ImageView badgeIcon, @NonNull ImageView vipIcon,
      @NonNull ImageView levelIcon, @NonNull ImageView editIcon, @NonNull ImageView shareIcon,
      @NonNull ImageView giftIcon, @NonNull ImageView qrIcon, @NonNull ImageView cameraIcon,
      @NonNull ImageView moreIcon, @NonNull ImageView followIcon, @NonNull ImageView chatIcon,
      @NonNull LinearLayout followPanel, @NonNull LinearLayout fansPanel,
      @NonNull FrameLayout bannerFrame, @NonNull LinearLayout likesPanel,
      @NonNull LinearLayout collectPanel, @NonNull LinearLayout historyPanel,
      @NonNull LinearLayout walletPanel, @NonNull LinearLayout rootView22,
      @NonNull MineInterestFlowLayout rootView32, @NonNull LinearLayout couponPanel,
      @NonNull LinearLayout addressPanel, @NonNull LinearLayout servicePanel,
      @NonNull LinearLayout feedbackPanel, @NonNull LinearLayout settingsPanel,
      @NonNull LinearLayout helpPanel, @NonNull LinearLayout aboutPanel,
      @NonNull LinearLayout logoutPanel, @NonNull TextView nameText, @NonNull TextView idText,
      @NonNull TextView followCountText, @NonNull TextView fansCountText,
      @NonNull TextView likeCountText, @NonNull TextView collectCountText,
      @NonNull TextView historyCountText, @NonNull TextView walletCountText,
      @NonNull TextView couponText, @NonNull TextView addressText, @NonNull TextView serviceText,
      @NonNull TextView feedbackText, @NonNull TextView settingsText, @NonNull TextView helpText,
      @NonNull TextView aboutText, @NonNull View divider, @NonNull View statusBar,
      @NonNull ViewPager2 pager) {
    // The first parameter, not rootView22, is the layout root that getRoot returns.
    this.rootView = rootView2;
    this.header = header;
    this.title = title;
    this.container = container;
    this.avatar = avatar;
    this.background = background;
    this.settingsIcon = settingsIcon;
    this.messageIcon = messageIcon;
    this.badgeIcon = badgeIcon;
    this.vipIcon = vipIcon;
    this.levelIcon = levelIcon;
    this.editIcon = editIcon;
    this.shareIcon = shareIcon;
    this.giftIcon = giftIcon;
    this.qrIcon = qrIcon;
    this.cameraIcon = cameraIcon;
    this.moreIcon = moreIcon;
    this.followIcon = followIcon;
    this.chatIcon = chatIcon;
    this.followPanel = followPanel;
    this.fansPanel = fansPanel;
    this.bannerFrame = bannerFrame;
    this.likesPanel = likesPanel;
    this.collectPanel = collectPanel;
    this.historyPanel = historyPanel;
    this.walletPanel = walletPanel;
    // rootView22 carries the order_panel view from bind, so this field is a child of the root, not
    // the root itself.
    this.rootView2 = rootView22;
    this.rootView3 = rootView32;
    this.couponPanel = couponPanel;
    this.addressPanel = addressPanel;
    this.servicePanel = servicePanel;
    this.feedbackPanel = feedbackPanel;
    this.settingsPanel = settingsPanel;
    this.helpPanel = helpPanel;
    this.aboutPanel = aboutPanel;
    this.logoutPanel = logoutPanel;
    this.nameText = nameText;
    this.idText = idText;
    this.followCountText = followCountText;
    this.fansCountText = fansCountText;
    this.likeCountText = likeCountText;
    this.collectCountText = collectCountText;
    this.historyCountText = historyCountText;
    this.walletCountText = walletCountText;
    this.couponText = couponText;
    this.addressText = addressText;
    this.serviceText = serviceText;
    this.feedbackText = feedbackText;
    this.settingsText = settingsText;
    this.helpText = helpText;
    this.aboutText = aboutText;
    this.divider = divider;
    this.statusBar = statusBar;
    this.pager = pager;
  }

  /**
   * Needs a root that contains every required id. Each id is looked up under rootView with
   * ViewLookup.findById and cast to the type its field expects, and a wrong type throws
   * ClassCastException uncaught. When every lookup succeeds, the found views go to the
   * constructor. When one returns null, the lookups after it are skipped and the method throws
   * instead of returning a partly filled binding.
   */
  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. The block cannot end normally, because its last statement
    // returns.
    missingId: {
      // Lookups run in a fixed order and the first null wins. For example, if header is found but
      // title is not, id equals R.id.title at the break and the error names title, even if later
      // views are missing too.
      id = R.id.header;
      // The cast happens before the null check. A null result casts without error and is caught by
      // the check, but a non-null view of another class throws ClassCastException here.
      LinearLayout header = (LinearLayout) ViewLookup.findById(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewLookup.findById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewLookup.findById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewLookup.findById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewLookup.findById(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      ImageView qrIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (qrIcon == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = (ImageView) ViewLookup.findById(id, rootView);
      if (chatIcon == null) {
        break missingId;
      }

      // From here the panel views are looked up. followPanel and the other panels all cast to
      // LinearLayout, except bannerFrame, which must be a FrameLayout.
      id = R.id.follow_panel;
      LinearLayout followPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (followPanel == null) {
        break missingId;
      }

      id = R.id.fans_panel;
      LinearLayout fansPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (fansPanel == null) {
        break missingId;
      }

      // Same pattern as every step: set id, look up, cast, break on null. Only the id and the
      // target type change from step to step.
      id = R.id.banner_frame;
      FrameLayout bannerFrame = (FrameLayout) ViewLookup.findById(id, rootView);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.likes_panel;
      LinearLayout likesPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (likesPanel == null) {
        break missingId;
      }

      id = R.id.collect_panel;
      LinearLayout collectPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (collectPanel == null) {
        break missingId;
      }

      id = R.id.history_panel;
      LinearLayout historyPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (historyPanel == null) {
        break missingId;
      }

      id = R.id.wallet_panel;
      LinearLayout walletPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (walletPanel == null) {
        break missingId;
      }

      // The order_panel view goes into the local rootView22, which the constructor stores in the
      // field rootView2.
      id = R.id.order_panel;
      LinearLayout rootView22 = (LinearLayout) ViewLookup.findById(id, rootView);
      if (rootView22 == null) {
        break missingId;
      }

      // interest_flow must resolve to a MineInterestFlowLayout or one of its subclasses, or the
      // cast throws.
      id = R.id.interest_flow;
      MineInterestFlowLayout rootView32 = (MineInterestFlowLayout) ViewLookup.findById(id, rootView);
      if (rootView32 == null) {
        break missingId;
      }

      // subscribe_panel and account_center_panel are checked like the rest, so a layout lacking
      // either makes bind throw.
      id = R.id.subscribe_panel;
      LinearLayout subscribePanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (subscribePanel == null) {
        break missingId;
      }

      id = R.id.account_center_panel;
      LinearLayout accountCenterPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (accountCenterPanel == null) {
        break missingId;
      }

      id = R.id.coupon_panel;
      LinearLayout couponPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (couponPanel == null) {
        break missingId;
      }

      id = R.id.address_panel;
      LinearLayout addressPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (addressPanel == null) {
        break missingId;
      }

      id = R.id.service_panel;
      LinearLayout servicePanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (servicePanel == null) {
        break missingId;
      }

      id = R.id.feedback_panel;
      LinearLayout feedbackPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (feedbackPanel == null) {
        break missingId;
      }

      id = R.id.settings_panel;
      LinearLayout settingsPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (settingsPanel == null) {
        break missingId;
      }

      id = R.id.help_panel;
      LinearLayout helpPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (helpPanel == null) {
        break missingId;
      }

      id = R.id.about_panel;
      LinearLayout aboutPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (aboutPanel == null) {
        break missingId;
      }

      id = R.id.logout_panel;
      LinearLayout logoutPanel = (LinearLayout) ViewLookup.findById(id, rootView);
      if (logoutPanel == null) {
        break missingId;
      }

      // Text views start here. Each must be a TextView or a subclass of it, such as an EditText,
      // for the cast to pass.
      id = R.id.name_text;
      TextView nameText = (TextView) ViewLookup.findById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = (TextView) ViewLookup.findById(id, rootView);
      if (idText == null) {
        break missingId;
      }

      id = R.id.follow_count_text;
      TextView followCountText = (TextView) ViewLookup.findById(id, rootView);
      if (followCountText == null) {
        break missingId;
      }

      id = R.id.fans_count_text;
      TextView fansCountText = (TextView) ViewLookup.findById(id, rootView);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = (TextView) ViewLookup.findById(id, rootView);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.collect_count_text;
      TextView collectCountText = (TextView) ViewLookup.findById(id, rootView);
      if (collectCountText == null) {
        break missingId;
      }

      id = R.id.history_count_text;
      TextView historyCountText = (TextView) ViewLookup.findById(id, rootView);
      if (historyCountText == null) {
        break missingId;
      }

      id = R.id.wallet_count_text;
      TextView walletCountText = (TextView) ViewLookup.findById(id, rootView);
      if (walletCountText == null) {
        break missingId;
      }

      id = R.id.coupon_text;
      TextView couponText = (TextView) ViewLookup.findById(id, rootView);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = (TextView) ViewLookup.findById(id, rootView);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextView serviceText = (TextView) ViewLookup.findById(id, rootView);
      if (serviceText == null) {
        break missingId;
      }

      // service_value_text is also required, and its absence stops bind here before feedback_text
      // is looked up.
      id = R.id.service_value_text;
      TextView serviceValueText = (TextView) ViewLookup.findById(id, rootView);
      if (serviceValueText == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = (TextView) ViewLookup.findById(id, rootView);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = (TextView) ViewLookup.findById(id, rootView);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = (TextView) ViewLookup.findById(id, rootView);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.about_text;
      TextView aboutText = (TextView) ViewLookup.findById(id, rootView);
      if (aboutText == null) {
        break missingId;
      }

      // findById's result is assigned to View directly, so only the presence of divider is
      // checked, not its class.
      id = R.id.divider;
      View divider = ViewLookup.findById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewLookup.findById(id, rootView);
      if (statusBar == null) {
        break missingId;
      }

      // Last lookup. A missing pager still fails after all earlier views were found, and the error
      // then names pager.
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewLookup.findById(id, rootView);
      if (pager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only here, after all children were found, so a
      // root of another type throws ClassCastException at this point rather than at the start.
      // Arguments follow the constructor's order exactly.
      return new MineBinding((LinearLayout) rootView, header, title, container, avatar, background,
          settingsIcon, messageIcon, badgeIcon, vipIcon, levelIcon, editIcon, shareIcon, giftIcon,
          qrIcon, cameraIcon, moreIcon, followIcon, chatIcon, followPanel, fansPanel, bannerFrame,
          likesPanel, collectPanel, historyPanel, walletPanel, rootView22, rootView32, couponPanel,
          addressPanel, servicePanel, feedbackPanel, settingsPanel, helpPanel, aboutPanel,
          logoutPanel, nameText, idText, followCountText, fansCountText, likeCountText,
          collectCountText, historyCountText, walletCountText, couponText, addressText, serviceText,
          feedbackText, settingsText, helpText, aboutText, divider, statusBar, pager);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, such as a name ending in
    // id/title, and throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view as a NullPointerException whose message is the fixed prefix followed
    // by the resource name from the line above. Nothing is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored by the constructor. For a binding made by bind, this is the same
    // view that was passed to bind.
    return rootView;
  }
}
