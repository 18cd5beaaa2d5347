/*
 * Binds the single header row of a profile screen inside a sectioned RecyclerView, for either the
 * signed-in user's own profile or another user's profile held in the binder's mutable user field.
 * onBindViewHolder first resets every optional view, then takes one of three paths: own profile
 * (register prompt, counts, wine club band, orders, onboarding), other profile (follow buttons,
 * privacy gate), or no user (privacy flag only). A nested ExtendedInfoAdapter fills a pager of one
 * or two pages: social stats, then bio and website. The holder's scroll listener keeps the pager's
 * page in extendedInfoPosition so it survives rebinds. Many values are read by casting the host to
 * ProfileScreenFragment, so the host must be that fragment.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.OnSafeClickListener;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.FollowingsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.activities.StoriesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.adapters.CircleIndicatorAdapter;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import app.compat.ContextHelper;
import app.enums.EnumUtils;
import app.images.ImageLoader;
import app.links.WebsiteClickListener;
import app.listeners2.ShowcaseClickListener;
import app.listeners2.IxdaTixJoinClickListener;
import app.melveno.FindFriendViewHolder;
import app.navigation.OverrideKey;
import app.navigation.FeatureFlags;
import app.navigation.SqlConstants;
import section.SectionAdapter;
import section.SectionHost;
import app.transition.TransitionOptions;
import app.ui.ViewInflater;
import app.users.UserHelper;
import app.ixdatix.SubscriptionClickListener;

import soltator.web.app.R;

/**
 * Adapter for exactly one row. Callers change the public fields (user, loadingWines,
 * hasBackgroundImage, privacyAuthorized) and trigger a rebind, since onBindViewHolder reads them
 * fresh each time.
 */
public class ProfileBinder extends SectionAdapter {

  public final Fragment fragment;
  /**
   * Declared as the empty ProfileHost type but cast to ProfileScreenFragment throughout binding
   * and click handling, so any other implementation fails with a ClassCastException on the first
   * bind with a user.
   */
  public ProfileHost host;
  /**
   * Shared by bind and by the toggle click handler, which ignores taps while either animation is
   * still running.
   */
  public final Animation rotateOpen;
  public final Animation rotateClose;
  /**
   * When null, binding applies only the privacyAuthorized flag, and the extended pager gets no
   * items.
   */
  public User user;
  /**
   * When false, the placeholder background view is shown for a non-null user.
   */
  public boolean hasBackgroundImage;
  /**
   * Checked before the user, so the loading divider and container follow this flag even while user
   * is null.
   */
  public boolean loadingWines;
  public androidx.recyclerview.widget.y_2 snapHelper;
  /**
   * Index of the extended pager page last settled on. The holder's scroll listener writes it, and
   * bind clamps it back to 0 when it is past the current page count.
   */
  public int extendedInfoPosition = 0;
  /**
   * Read only when user is null: true shows the privacy view and hides ratings and wishlist, false
   * does the reverse.
   */
  public boolean privacyAuthorized;

  /**
   * The rotate animations are loaded from the fragment's activity here, so the fragment must be
   * attached when the binder is built. The SectionHost goes to the superclass, while profileHost
   * becomes the host field used for the casts.
   */
  public ProfileBinder(SectionHost host, Fragment fragment, ProfileHost profileHost) {
    super(host);
    rotateOpen = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_open);
    rotateClose = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.rotate_close);
    this.fragment = fragment;
    this.host = profileHost;
  }

  /**
   * The holder constructor looks up every view and installs the click listeners that do not depend
   * on bind-time data.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new ProfileViewHolder(ViewInflater.inflate(parent, R.layout.profile_binder, parent, false));
  }

  /**
   * The holder may be reused, so each optional view is first returned to a default state. The
   * branches below only turn on what applies, and a view they leave untouched keeps the default
   * set here.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder root, int position) {
    ProfileViewHolder vh = (ProfileViewHolder) root;
    vh.badgeView.setVisibility(View.GONE);

    vh.userType.setText(null);
    vh.userType.setVisibility(View.VISIBLE);
    vh.storiesContainer.setVisibility(View.GONE);
    vh.backgroundNotPresentView.setVisibility(View.GONE);
    vh.followStatusToggle.setVisibility(View.GONE);
    vh.followRequestToggle.setVisibility(View.GONE);

    vh.unregisteredUserView.setVisibility(View.GONE);
    vh.onBoardingView.setVisibility(View.GONE);
    vh.privacyAuthorizedView.setVisibility(View.GONE);
    vh.toggleExtendedButton.clearAnimation();
    if (loadingWines) {
      vh.loadingWinesDivider.setVisibility(View.VISIBLE);
      vh.loadingWinesContainer.setVisibility(View.VISIBLE);
    } else {
      vh.loadingWinesDivider.setVisibility(View.GONE);
      vh.loadingWinesContainer.setVisibility(View.GONE);
    }
    if (user != null) {
      // Any exception from the refresh is ignored, and binding continues with whatever statistics
      // are already loaded.
      if (user.getUserStatistics() != null) {
        try {
          user.getUserStatistics().refresh();
        } catch (Exception e) {
        }
      }
      if (!hasBackgroundImage) {
        vh.backgroundNotPresentView.setVisibility(View.VISIBLE);
      }

      // A null URL shows the round placeholder drawable, while an empty string is handed to the
      // loader as null. The request applies the profile transformation, fit and center crop, then
      // the bordered transformation, in that order.
      String displayLogoUrl = ((ProfileScreenFragment) host).getDisplayLogoUrl();
      if (displayLogoUrl != null) {
        RequestCreator request = ImageLoader.get().load(TextUtils.isEmpty(displayLogoUrl) ? null : displayLogoUrl);
        request.transform(PicassoHelper.profileImageTransformation);
        request.fit();
        request.centerCrop();
        request.transform(PicassoHelper.borderedProfileImageTransformation);
        request.into(vh.profileImage, null);
      } else {
        vh.profileImage.setImageResource(R.drawable.user_placeholder_round);
      }

      vh.userName.setText(((ProfileScreenFragment) host).getDisplayAlias());

      // Featured users get the badge and label; otherwise userType stays empty from the reset
      // above.
      if (user.getIs_featured()) {
        vh.badgeView.setVisibility(View.VISIBLE);
        vh.badgeView.setImageResource(R.drawable.badge_big_featured);
        vh.userType.setText(R.string.featured_user);
      }
      // A fresh adapter is built on every bind so its page list reflects the current bio and
      // website, and the indicator adapter is sized to the same count.
      vh.extendedInfoRecycler.setAdapter(new ExtendedInfoAdapter());
      final int itemCount = vh.extendedInfoRecycler.getAdapter().getItemCount();
      vh.circleIndicatorRecycler.setAdapter(
          new CircleIndicatorAdapter(R.layout.extended_info_circle_indicator_item,
              R.drawable.extended_info_selected_circle_shape, R.drawable.extended_info_default_circle_shape, itemCount));
      if (itemCount > 0) {
        // Clamps a stale page index. Example: position 1 was saved while a bio made two pages,
        // then the bio was cleared so only one page exists; 1 >= 1, so the index resets to 0
        // before the dot is selected and the pager scrolls.
        if (extendedInfoPosition >= itemCount) {
          extendedInfoPosition = 0;
        }
        ((CircleIndicatorAdapter) vh.circleIndicatorRecycler.getAdapter()).setSelectedPosition(extendedInfoPosition);
        vh.extendedInfoRecycler.scrollToPosition(extendedInfoPosition);
      }
      // The pager must use a LinearLayoutManager, because each branch sets its orientation:
      // horizontal for the own profile, vertical for others.
      final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) vh.extendedInfoRecycler.getLayoutManager();
      // Own-profile branch. Counts come from the fragment's cached fields, which stay null until
      // loaded and then show as "-".
      if (UserHelper.isCurrentUser(user)) {
        Integer tasteProfileCount = ((ProfileScreenFragment) host).tasteProfileCount;
        final Integer purchaseOrderCount = user.getPurchase_order_count();

        // Stardust is hidden only when the taste count is known to be zero; a null count leaves it
        // visible.
        if (tasteProfileCount != null && tasteProfileCount == 0) {
          vh.stardustView.setVisibility(View.GONE);
        } else {
          vh.stardustView.setVisibility(View.VISIBLE);
        }

        // Profile not modified yet: show the register prompt
        if (!CoreApplication.d.n().getBoolean("profile_modified", false)) {
          // Message tiers by taste count: 3 gives the first text (under 5), 15 the second (5 to 15
          // inclusive), and 16 or a null count the strongest warning.
          vh.unregisteredUserView.setVisibility(View.VISIBLE);

          if (tasteProfileCount != null && tasteProfileCount < 5) {
            vh.unregisteredUserView.setText(R.string.fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now);
          } else if (tasteProfileCount != null && tasteProfileCount <= 15) {
            vh.unregisteredUserView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
          } else {
            vh.unregisteredUserView.setText(R.string.warning_without_a_soltator_account_you_have_no_way_to_access_your_wines_should_you_change_or_lose_your_phone_register_now);
          }

          vh.userType.setVisibility(View.GONE);
          vh.toggleExtendedButton.setVisibility(View.GONE);
          vh.extendedInfoContainer.setVisibility(View.GONE);
        } else {
          // Records whether the stats container's visibility was decided here; only then is the
          // toggle button shown and rotated to match.
          boolean expandStatsView = false;
          vh.extendedInfoContainer.getLayoutTransition().enableTransitionType(4);
          // A stored choice, written by the toggle's click handler for the current user, takes
          // priority. Stored values other than GONE or VISIBLE are ignored and leave
          // expandStatsView false.
          if (CoreApplication.d.n().contains("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY")) {
            int visibility = CoreApplication.d.n().getInt(
                "PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", Integer.MIN_VALUE);
            if (visibility == View.GONE || visibility == View.VISIBLE) {
              vh.extendedInfoContainer.setVisibility(visibility);
              expandStatsView = true;
            }
          } else if (user.getUserStatistics() == null || user.getUserStatistics().getFollowers_count() == 0 &&
              user.getUserStatistics().getFollowings_count() == 0) {
            vh.extendedInfoContainer.setVisibility(View.GONE);
            expandStatsView = true;
          }

          if (expandStatsView) {
            vh.toggleExtendedButton.setVisibility(View.VISIBLE);
            // A GONE container starts rotateOpen and a visible one rotateClose, so the button's
            // rotation matches what the click handler applies when it leaves the container in that
            // same state.
            vh.toggleExtendedButton.startAnimation(vh.extendedInfoContainer.getVisibility() == View.GONE ?
                rotateOpen : rotateClose);
          }
        }

        // Own-profile tiles are shown, and the wine club band, its info text and its status icon
        // are reset before the band logic decides what to show.
        vh.myWinesContainer.setVisibility(View.VISIBLE);
        vh.ratingsContainer.setVisibility(View.VISIBLE);
        vh.wishlistContainer.setVisibility(View.VISIBLE);
        vh.cellarContainer.setVisibility(View.VISIBLE);
        vh.ixdaTixContainer.setVisibility(View.GONE);
        vh.ixdaTixInfo.setVisibility(View.GONE);
        vh.alreadyMemberIcon.setVisibility(View.GONE);
        // Band data and subscription info come from the fragment and may each be null until
        // loaded.
        final ProfileScreenFragment frag = (ProfileScreenFragment) host;
        final IxdaTix ixdaTix = frag.ixdaTix;
        final IxdaTixSubscriptionInfo subscriptionInfo = frag.subscriptionInfo;
        // The band is considered only when band data exists. With subscription info it reflects
        // the subscription; without it, a join prompt is offered when the entry-point flag equals
        // 1.
        if (ixdaTix != null) {
          if (subscriptionInfo != null) {
            frag.trackIxdaTixBand(ixdaTix, true);
            vh.ixdaTixContainer.setVisibility(View.VISIBLE);
            Integer statusIcon = null;
            boolean joinDisplayed = false;

            // Checks run in order and the first match decides. Payment or shipping issues give the
            // issue icon, and ACTIVE inspects the boxes. For any other status, a delivered
            // previous box gives the delivered icon ahead of the INACTIVE check, which offers join
            // or hides the band.
            if (SubscriptionStatus.ISSUE_PAYMENT.equals(subscriptionInfo.status) || SubscriptionStatus.ISSUE_SHIPPING
                .equals(subscriptionInfo.status)) {
              statusIcon = R.drawable.vwc_issue;
            } else if (SubscriptionStatus.ACTIVE.equals(subscriptionInfo.status)) {
              // Within ACTIVE the checks run in this order. A previous box being built or ready
              // comes first. Next, if the previous box is absent, delivered or skipped and a dated
              // next box is scheduled, the date is shown as a month-and-day label instead of an
              // icon. Then come a shipped previous box, a skipped next box, and a previous box
              // with a generation or preview error. If none match, no icon or label appears.
              if (subscriptionInfo.boxPrevious != null && (BoxStatus.BUILDING
                  .equals(subscriptionInfo.boxPrevious.status) || BoxStatus.READY
                  .equals(subscriptionInfo.boxPrevious.status))) {
                statusIcon = R.drawable.ic_vwc_ready;
              } else if ((subscriptionInfo.boxPrevious == null || BoxStatus.DELIVERED
                  .equals(subscriptionInfo.boxPrevious.status) || BoxStatus.SKIPPED
                  .equals(subscriptionInfo.boxPrevious.status)) && subscriptionInfo.boxNext != null && BoxStatus.SCHEDULED
                  .equals(subscriptionInfo.boxNext.status) && subscriptionInfo.boxNext.scheduledFor != null) {
                vh.ixdaTixInfo.setVisibility(View.VISIBLE);
                vh.ixdaTixInfo.setText(new SimpleDateFormat(
                    DateFormat.getBestDateTimePattern(CoreApplication.c, "MMM d"), CoreApplication.c)
                    .format(subscriptionInfo.boxNext.scheduledFor));
                vh.ixdaTixInfo.setTextColor(ContextHelper.Colors.getColor(vh.itemView.getContext(), R.color.grapevine_bold));
                vh.ixdaTixInfo.setBackgroundResource(R.drawable.background_subscription_status_active);
              } else if (subscriptionInfo.boxPrevious != null && BoxStatus.SHIPPED
                  .equals(subscriptionInfo.boxPrevious.status)) {
                statusIcon = R.drawable.vwc_shipped;
              } else if ((subscriptionInfo.boxPrevious == null || BoxStatus.DELIVERED
                  .equals(subscriptionInfo.boxPrevious.status) || BoxStatus.SKIPPED
                  .equals(subscriptionInfo.boxPrevious.status)) && subscriptionInfo.boxNext != null && BoxStatus.SKIPPED
                  .equals(subscriptionInfo.boxNext.status)) {
                statusIcon = R.drawable.vwc_skipped;
              } else if (subscriptionInfo.boxPrevious != null && (BoxStatus.ISSUE_GENERATION
                  .equals(subscriptionInfo.boxPrevious.status) || BoxStatus.PREVIEW_ERROR
                  .equals(subscriptionInfo.boxPrevious.status))) {
                statusIcon = R.drawable.vwc_issue;
              }
            } else if (subscriptionInfo.boxPrevious != null && BoxStatus.DELIVERED
                .equals(subscriptionInfo.boxPrevious.status)) {
              statusIcon = R.drawable.vwc_delivered;
            } else if (SubscriptionStatus.INACTIVE.equals(subscriptionInfo.status)) {
              // Any flag value other than 1 hides the band again, even though it was made visible
              // above.
              if (FeatureFlags.getInstance().getLong(OverrideKey.wine_club_entry_points) == 1L) {
                bindJoinButton(vh, ixdaTix);
                joinDisplayed = true;
              } else {
                vh.ixdaTixContainer.setVisibility(View.GONE);
              }
            }

            if (statusIcon != null) {
              vh.alreadyMemberIcon.setImageResource(statusIcon);
              vh.alreadyMemberIcon.setVisibility(View.VISIBLE);
            }

            // bindJoinButton has already set the join listener, so the subscription listener is
            // installed only when join was not shown. It replaces the default listener set in the
            // holder constructor.
            if (!joinDisplayed) {
              vh.ixdaTixContainer.setOnClickListener(new SubscriptionClickListener(this, ixdaTix, subscriptionInfo, 1));
            }
          } else if (FeatureFlags.getInstance().getLong(OverrideKey.wine_club_entry_points) == 1L) {
            bindJoinButton(vh, ixdaTix);
          }
        }

        // Orders
        vh.ordersContainer.setVisibility(View.GONE);
        if (SqlConstants.isOrdersEnabled()
            || (purchaseOrderCount != null && purchaseOrderCount >
            0)) { // Show container when enabled or when the user has purchases
          vh.ordersContainer.setVisibility(View.VISIBLE);
        }
        // Built only on the first own-profile bind and then kept, so later binds skip this setup.
        if (snapHelper == null) {
          snapHelper = new androidx.recyclerview.widget.y_2();
          snapHelper.a(vh.extendedInfoRecycler);
        }
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        vh.circleIndicatorRecycler.setVisibility(View.VISIBLE);
        // Missing taste, rating, wishlist and scan counts show "-", whereas a missing order count
        // below shows "0".
        vh.myWinesCount.setText(tasteProfileCount != null ? String.valueOf(tasteProfileCount) : "-");
        vh.ratingsCount.setText(
            ((ProfileScreenFragment) host).ratingCount != null ? String.valueOf(((ProfileScreenFragment) host).ratingCount) : "-"
        );
        vh.wishlistCount.setText(((ProfileScreenFragment) host).wishlistCount !=null ? String.valueOf(((ProfileScreenFragment) host).wishlistCount):"-");
        vh.cellarCount.setText(((ProfileScreenFragment) host).scanCount != null ? String.valueOf(((ProfileScreenFragment) host).scanCount) : "-");
        UserStatistics userStatistics = user.getUserStatistics();
        final TextView storiesCountView = vh.storiesCount;
        final View storiesContainer = vh.storiesContainer;
        // The stories tile stays hidden from the reset unless the count is above zero.
        if (userStatistics != null) {
          int count = userStatistics.getActivity_stories_count();
          if (count > 0) {
            storiesCountView.setText(String.valueOf(count));
            storiesContainer.setVisibility(View.VISIBLE);
          }
        }
        vh.ordersCount.setText(null);
        vh.ordersCount.setText(purchaseOrderCount != null ? Integer.toString(purchaseOrderCount) : "0");

        // If user has no wines or bought wines, show onboarding text
        if (tasteProfileCount != null && tasteProfileCount == 0 && (purchaseOrderCount == null ||
            purchaseOrderCount == 0)) {
          // Onboarding case: the taste count is exactly 0 and there are no purchases. The social
          // toggle, stats, register prompt and user type are hidden, and the name line becomes a
          // welcome greeting, the generic one when the first name is empty.
          vh.userType.setVisibility(View.GONE);
          vh.toggleExtendedButton.clearAnimation();
          vh.toggleExtendedButton.setVisibility(View.GONE);
          vh.extendedInfoContainer.setVisibility(View.GONE);
          vh.unregisteredUserView.setVisibility(View.GONE);
          vh.onBoardingView.setVisibility(View.VISIBLE);
          if (TextUtils.isEmpty(((ProfileScreenFragment) host).getDisplayFirstName())) {
            vh.userName.setText(R.string.welcome_to_soltator);
          } else {
            vh.userName.setText(vh.itemView.getContext().getString(R.string.welcome_x, ((ProfileScreenFragment) host).getDisplayFirstName()));
          }
          ProfileScreenFragment profileScreenFragment = (ProfileScreenFragment) host;
          // Track the onboarding only once
          if (profileScreenFragment.lastCount == null || profileScreenFragment.lastCount != 1) {
            // lastCount on the fragment is set to 1 after tracking, so rebinds that stay in
            // onboarding do not send the event again.
            Analytics.getInstance().track(AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES, "Onboarding", true, "Variant", 1);
          }
          profileScreenFragment.lastCount = 1;
        }
      } else {
        // Other user's profile. Only the ratings and wishlist tiles can appear, own-only tiles are
        // hidden, and the indicator is made INVISIBLE so it keeps its space.
        vh.stardustView.setVisibility(View.GONE);
        vh.toggleExtendedButton.setVisibility(View.GONE);

        FindFriendViewHolder.bindFollowButtons(user, vh.followStatusToggle, vh.followRequestToggle);
        vh.myWinesContainer.setVisibility(View.GONE);
        vh.cellarContainer.setVisibility(View.GONE);
        vh.ordersContainer.setVisibility(View.GONE);
        vh.ixdaTixContainer.setVisibility(View.GONE);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        vh.circleIndicatorRecycler.setVisibility(View.INVISIBLE);
        vh.wishlistCount.setText(null);
        vh.ratingsCount.setText(null);
        // Both counts start cleared and are filled only when the statistics and that count are
        // present, so missing values show empty text rather than "-".
        if (user.getUserStatistics() != null && user.getUserStatistics().getRatings_count() != null) {
          vh.ratingsCount.setText(String.valueOf(user.getUserStatistics().getRatings_count()));
        }
        if (user.getUserStatistics() != null && user.getUserStatistics().getWishlist_count() != null) {
          vh.wishlistCount.setText(String.valueOf(user.getUserStatistics().getWishlist_count()));
        }
        // When canViewProfile holds, the privacy view replaces the ratings and wishlist tiles, and
        // the stories tile stays hidden.
        if (canViewProfile(FindFriendViewHolder.resolveVisibility(user))) {
          vh.privacyAuthorizedView.setVisibility(View.VISIBLE);
          vh.ratingsContainer.setVisibility(View.GONE);
          vh.wishlistContainer.setVisibility(View.GONE);

        } else {
          vh.privacyAuthorizedView.setVisibility(View.GONE);
          vh.ratingsContainer.setVisibility(View.VISIBLE);
          vh.wishlistContainer.setVisibility(View.VISIBLE);
          UserStatistics userStatistics = user.getUserStatistics();
          final TextView storiesCountView = vh.storiesCount;
          final View storiesContainer = vh.storiesContainer;
          if (userStatistics != null) {
            int count = userStatistics.getActivity_stories_count();
            if (count > 0) {
              storiesCountView.setText(String.valueOf(count));
              storiesContainer.setVisibility(View.VISIBLE);
            }
          }

        }

      }


      // Follow toggles get a fresh listener on every bind with a user, for own and other profiles
      // alike.
      FindFriendViewHolder.bindFollowListener(new com.stripe.android.googlepaylauncher.a_2(this, 14), user, vh.followStatusToggle, vh.followRequestToggle);


    } else {
      // No user yet: only the privacyAuthorized flag chooses between the privacy view and the
      // ratings and wishlist tiles.
      if (privacyAuthorized) {
        vh.privacyAuthorizedView.setVisibility(View.VISIBLE);
        vh.ratingsContainer.setVisibility(View.GONE);
        vh.wishlistContainer.setVisibility(View.GONE);
      } else {
        vh.privacyAuthorizedView.setVisibility(View.GONE);
        vh.ratingsContainer.setVisibility(View.VISIBLE);
        vh.wishlistContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Turns the band into a join prompt with the join text and background, no status icon, and a
   * join click listener that replaces any earlier listener on the container. It reports the band
   * to the fragment with false, where the subscription path passes true.
   */
  public final void bindJoinButton(final ProfileViewHolder vh, final IxdaTix ixdaTix) {
    ((ProfileScreenFragment) host).trackIxdaTixBand(ixdaTix, false);
    vh.ixdaTixContainer.setVisibility(View.VISIBLE);
    vh.ixdaTixInfo.setVisibility(View.VISIBLE);
    vh.ixdaTixInfo.setText(R.string.join);
    vh.ixdaTixInfo.setTextColor(ContextHelper.Colors.getColor(vh.itemView.getContext(), R.color.smoke));
    vh.ixdaTixInfo.setBackgroundResource(R.drawable.background_join);
    vh.alreadyMemberIcon.setVisibility(View.GONE);
    vh.ixdaTixContainer.setOnClickListener(new IxdaTixJoinClickListener(this, ixdaTix, 9));
  }

  /**
   * The section always holds exactly this one header row.
   */
  @Override public int getItemCount() {
    return 1;
  }

  /**
   * When the activity and its fab view both exist, starts the intent with a scene transition that
   * shares the fab under the name "FAB". Otherwise, including when the fragment is detached, it
   * falls back to the fragment's own startActivity.
   */
  public static void startActivityWithFab(ProfileBinder profileBinder, Intent intent) {
    if (profileBinder.fragment.getActivity() != null && profileBinder.fragment.getActivity().findViewById(R.id.fab) != null) {
      Bundle options = TransitionOptions.makeSceneTransition(profileBinder.fragment.getActivity(),
          profileBinder.fragment.getActivity()
          .findViewById(R.id.fab), "FAB").toBundle();
      ContextHelper.Activities.startActivity(profileBinder.fragment.getActivity(), intent, options);
    } else {
      profileBinder.fragment.startActivity(intent);
    }
  }

  /**
   * An inner, non-static class, so its listeners read the binder's current user, host and fragment
   * at click time rather than values captured at creation.
   */
  public class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final View backgroundNotPresentView;
    public final RecyclerView extendedInfoRecycler;
    public final RecyclerView circleIndicatorRecycler;
    public final ViewGroup extendedInfoContainer;
    public final TextView userName, userType, wishlistCount, ratingsCount, myWinesCount, cellarCount, ordersCount,
        unregisteredUserView, ixdaTixInfo;
    public final OvalImageView profileImage;
    public final View stardustView, privacyAuthorizedView;
    public final ImageView toggleExtendedButton, alreadyMemberIcon, badgeView;
    public final View myWinesContainer;
    public final View ratingsContainer;
    public final View wishlistContainer;
    public final View cellarContainer;
    public final View ordersContainer;
    public final View ixdaTixContainer;
    public final View storiesContainer;
    public final TextView storiesCount;
    public final View onBoardingView;
    public final View loadingWinesDivider;
    public final View loadingWinesContainer;
    public final ToggleButton followStatusToggle;
    public final ToggleButton followRequestToggle;

    /** The binder this holder belongs to. */
    public ProfileBinder getBinder() {
      return ProfileBinder.this;
    }

    /**
     * Listeners set here last as long as the holder. Those that depend on bind-time data are set
     * or replaced in onBindViewHolder.
     */
    public ProfileViewHolder(final View itemView) {
      super(itemView);

      backgroundNotPresentView = itemView.findViewById(R.id.user_background_image_not_present);

      extendedInfoContainer = itemView.findViewById(R.id.extended_info_container);

      extendedInfoRecycler = itemView.findViewById(R.id.recycler_view_extended_info);
      // Nested scrolling is turned off on both inner lists so they do not pass scroll gestures to
      // the outer list.
      extendedInfoRecycler.setNestedScrollingEnabled(false);
      circleIndicatorRecycler = itemView.findViewById(R.id.recycler_view_extended_info_circle_indicator);
      circleIndicatorRecycler.setNestedScrollingEnabled(false);
      storiesContainer = itemView.findViewById(R.id.stories_container);
      storiesCount = itemView.findViewById(R.id.stories_count);
      // When the pager comes to rest, the last visible page becomes extendedInfoPosition and its
      // dot is selected; bind later uses that index to restore the page.
      extendedInfoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          final RecyclerView.Adapter adapter = circleIndicatorRecycler.getAdapter();
          if (adapter instanceof CircleIndicatorAdapter &&
              newState == RecyclerView.SCROLL_STATE_IDLE) {
            extendedInfoPosition =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            ((CircleIndicatorAdapter) adapter).setSelectedPosition(extendedInfoPosition);
          }
        }
      });

      followStatusToggle = itemView.findViewById(R.id.follow_status);
      followRequestToggle = itemView.findViewById(R.id.follow_request_status);
      userName = itemView.findViewById(R.id.user_name);
      userType = itemView.findViewById(R.id.user_type);
      profileImage = itemView.findViewById(R.id.profile_image);
      stardustView = itemView.findViewById(R.id.stardust);
      badgeView = itemView.findViewById(R.id.badge);
      toggleExtendedButton = itemView.findViewById(R.id.toggle_extended);
      myWinesContainer = itemView.findViewById(R.id.my_wines_container);
      myWinesCount = itemView.findViewById(R.id.my_wines_count);
      ratingsContainer = itemView.findViewById(R.id.ratings_container);
      ratingsCount = itemView.findViewById(R.id.ratings_count);
      wishlistContainer = itemView.findViewById(R.id.wishlist_container);
      wishlistCount = itemView.findViewById(R.id.wishlist_count);
      cellarContainer = itemView.findViewById(R.id.cellar_container);
      cellarCount = itemView.findViewById(R.id.cellar_count);
      ordersContainer = itemView.findViewById(R.id.orders_container);
      ordersCount = itemView.findViewById(R.id.orders_count);
      ixdaTixContainer = itemView.findViewById(R.id.wine_club_container);
      ixdaTixInfo = itemView.findViewById(R.id.wine_club_info);
      alreadyMemberIcon = itemView.findViewById(R.id.already_a_member_icon);
      unregisteredUserView = itemView.findViewById(R.id.unregistered_user_view);
      onBoardingView = itemView.findViewById(R.id.on_boarding_view);
      privacyAuthorizedView = itemView.findViewById(R.id.privacy_authorized);
      loadingWinesDivider = itemView.findViewById(R.id.loading_wines_divider);
      loadingWinesContainer = itemView.findViewById(R.id.loading_wines_container);

      profileImage.setOnClickListener(new app.listeners.DispatchingClickListener(this, 21));
      storiesContainer.setOnClickListener(new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
          // Opens stories for the user bound at click time, passing its id as arg_user_id.
          Intent i = new Intent(fragment.getContext(), StoriesActivity.class);
          i.putExtra("arg_user_id", user.getId());
          fragment.startActivity(i);
        }
      });
      myWinesContainer.setOnClickListener(new OnSafeClickListener() {
        @Override public void onSafeClick(View view) {
          // Does nothing before a user is bound. Otherwise it logs the taste count and opens the
          // wines screen through the fab transition helper.
          if (user != null) {
            Analytics.getInstance()
                .track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My wines", "Number of wines",
                    ((ProfileScreenFragment) host).tasteProfileCount);
			ProfileBinder.startActivityWithFab(ProfileBinder.this, new Intent(fragment.getActivity(), MyWinesActivity.class));
          }
        }
      });
      ratingsContainer.setOnClickListener(new com.stripe.android.paymentsheet.j_2(this, 24));
      wishlistContainer.setOnClickListener(new com.stripe.android.paymentsheet.o_2(this, 23));
      cellarContainer.setOnClickListener(new com.stripe.android.paymentsheet.p_2(this, 25));
      ordersContainer.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 20));
      toggleExtendedButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Taps are ignored while either rotate animation has started and not ended, so a second
          // tap cannot flip the container mid-rotation.
          if (!((rotateOpen.hasStarted() && !rotateOpen.hasEnded()) ||
              (rotateClose.hasStarted() && !rotateClose.hasEnded()))) {
            Analytics.getInstance()
                .track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", extendedInfoContainer.getVisibility() == View.GONE ?
                    "Expand" : "Collapse");
            // The analytics label and the animation are both chosen before the visibility flips,
            // so both describe the change being made.
            view.startAnimation(extendedInfoContainer.getVisibility() == View.GONE ? rotateClose : rotateOpen);
            if (extendedInfoContainer.getVisibility() == View.GONE) {
              extendedInfoContainer.setVisibility(View.VISIBLE);
            } else {
              extendedInfoContainer.setVisibility(View.GONE);
            }
            // Only the current user's choice is saved, and onBindViewHolder reads this key to
            // restore the container state on later binds.
            if (UserHelper.isCurrentUser(user)) {
              CoreApplication.d.n()
                  .edit()
                  .putInt("PREF_KEY_FOLLOWERS_FOLLOWING_VISIBILITY", extendedInfoContainer.getVisibility())
                  .apply();
            }
          }
        }
      });
      unregisteredUserView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Analytics.getInstance()
              .track(AnalyticsEvent.PROFILE_BUTTON_REGISTER_NOW, "Number of wines", ((ProfileScreenFragment) host).tasteProfileCount);
          Intent intent = new Intent(fragment.getActivity(), WhyNotRegisterActivity.class);
          // Passes the hosting activity's simple class name as "from", so fragment.getActivity()
          // must be non-null at click time.
          intent.putExtra("from", fragment.getActivity().getClass().getSimpleName());
          fragment.startActivity(intent);
        }
      });

      // Default band listener; binding replaces it whenever it shows a join prompt or a
      // subscription.
      ixdaTixContainer.setOnClickListener(ShowcaseClickListener.OTHER_SLIDE);
    }
  }

  /**
   * True when the visibility is null or authorized and a relationship exists in which the user is
   * not followed by me; with no user or no relationship it is false. Callers treat true as the
   * case that shows the privacy view and blanks or blocks the social stats.
   */
  public boolean canViewProfile(UserVisibility visibility) {
    return ((visibility == null) || visibility.equals(UserVisibility.authorized)) && user != null && user.getUserRelationship() != null && !user.getUserRelationship().getIs_followed_by_me();
  }

  /**
   * Pages for the extended pager: the first whenever a user is set, and the second only when the
   * fragment has a non-empty bio or website.
   */
  public class ExtendedInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gives at most one fraction digit, with a trailing zero dropped, for the "k" form in
     * formatCount.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    public List<ExtendedInfoItem> items = new ArrayList<>();

    public ExtendedInfoAdapter() {
      if (user != null) {
        items.add(new ExtendedInfoItem(1));
        if (!TextUtils.isEmpty(((ProfileScreenFragment) host).getDisplayBio()) ||
            !TextUtils.isEmpty(((ProfileScreenFragment) host).getDisplayWebsite())) {
          items.add(new ExtendedInfoItem(2));
        }
      }
    }

    /**
     * The stored type goes through EnumUtils.ordinal; onCreateViewHolder maps 0 to the stats
     * layout and every other value to the details layout.
     */
    @Override public int getItemViewType(int position) {
      return EnumUtils.ordinal(items.get(position).type);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case 0:
          return new StatsViewHolder(ViewInflater.inflate(parent, R.layout.extended_info_stats_layout, parent, false));
        default:
          return new DetailsViewHolder(ViewInflater.inflate(parent, R.layout.extended_info_details_layout, parent, false));
      }
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
      // Captured before the null check and reused by the click listeners below, so they act on the
      // visibility at bind time, not at click time.
      final UserVisibility visibility = user != null ? user.getVisibility() : null;
      if (user == null) {
        return;
      }

      if (viewHolder instanceof StatsViewHolder) {
        final StatsViewHolder extendedInfoViewHolder = (StatsViewHolder) viewHolder;
        // Another user gated by canViewProfile sees dashes for all three stats; the own profile or
        // an open profile shows real values.
        if ((canViewProfile(visibility)) && !UserHelper.isCurrentUser(user)) {
          extendedInfoViewHolder.followingCountView.setText("-");
          extendedInfoViewHolder.followersCountView.setText("-");
          extendedInfoViewHolder.rankCountView.setText("-");
        } else {
          UserStatistics userStatistics = user.getUserStatistics();
          if (userStatistics != null && userStatistics.getFollowings_count() >
              0) {
            extendedInfoViewHolder.followingCountView.setText(
                formatCount(userStatistics.getFollowings_count()));
          } else {
            extendedInfoViewHolder.followingCountView.setText("0");
          }

          // Followers show "0" for visibility none or a non-positive count, "-" when statistics
          // are missing, and the formatted count otherwise.
          if ((visibility != null && visibility.equals(UserVisibility.none)) || (user.getUserStatistics() != null &&
              user.getUserStatistics().getFollowers_count() <= 0)) {
            extendedInfoViewHolder.followersCountView.setText("0");
          } else {
            extendedInfoViewHolder.followersCountView.setText(user.getUserStatistics() != null ?
                formatCount(user.getUserStatistics().getFollowers_count()) : "-");
          }
          // Rank shows "-" for visibility none, a non-positive rank or no ranking; otherwise
          // formatCount prints it.
          if ((visibility != null && visibility.equals(UserVisibility.none)) || (user.getRanking() != null &&
              user.getRanking().rank <= 0)) {
            extendedInfoViewHolder.rankCountView.setText("-");
          } else {
            extendedInfoViewHolder.rankCountView.setText(user.getRanking() != null ?
                formatCount(user.getRanking().rank) : "-");
          }
        }

        final ProfileScreenFragment profileScreenFragment = ((ProfileScreenFragment) host);
        String rankIn = null;
        // The rank region comes from the fragment's user: the stored country preference for the
        // current user, else the address country. A null region becomes "" so toUpperCase cannot
        // throw, and the string receives both the upper-case and the original form.
        if (profileScreenFragment.user != null) {
          if (UserHelper.isCurrentUser(profileScreenFragment.user)) {
            rankIn = profileScreenFragment.preferences.getString("pref_key_country", null);
          } else {
            if (profileScreenFragment.user.getAddress() != null) {
              rankIn = profileScreenFragment.user.getAddress().country;
            }
          }
        }
        if (rankIn == null) {
          rankIn = "";
        }
        extendedInfoViewHolder.rankInView.setText(extendedInfoViewHolder.rankInView.getContext()
            .getString(R.string.rank_in_, rankIn.toUpperCase(), rankIn));

        extendedInfoViewHolder.rankContainer.setOnClickListener(new OnSafeClickListener() {
          @Override
          public void onSafeClick(View view) {
            // Rank and following open only for the own profile or when canViewProfile is false,
            // matching the dashes shown above.
            if (UserHelper.isCurrentUser(user) || !canViewProfile(visibility)) {
              Analytics.getInstance()
                  .track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Rank");
              Intent intent = new Intent(fragment.getActivity(), RankActivity.class);
              intent.putExtra("arg_user_id", user.getId());
              extendedInfoViewHolder.rankContainer.getContext().startActivity(intent);
            }
          }
        });

        extendedInfoViewHolder.followingContainer.setOnClickListener(new OnSafeClickListener() {
          @Override public void onSafeClick(View view) {
            if (UserHelper.isCurrentUser(user) || !canViewProfile(visibility)) {
              Analytics.getInstance()
                  .track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Following");
              Intent intent;
              // Own followings use their own screen, while other users use the shared friends list
              // with a task name that selects followings. Both get the alias, id and current
              // count.
              if (UserHelper.isCurrentUser(user)) {
                intent = new Intent(viewHolder.itemView.getContext(), FollowingsActivity.class);
              } else {
                intent = new Intent(viewHolder.itemView.getContext(), FriendsListActivity.class);
                intent.putExtra("task_name", "get_following_people");
              }
              intent.putExtra("user_name", ((ProfileScreenFragment) host).getDisplayAlias());
              intent.putExtra("userId", user.getId());
              intent.putExtra("followings", user.getUserStatistics() != null ?
                  user.getUserStatistics().getFollowings_count() : 0);
              fragment.startActivity(intent);
            }
          }
        });

        extendedInfoViewHolder.followersContainer.setOnClickListener(new OnSafeClickListener() {
          @Override public void onSafeClick(View view) {
            // Followers are stricter: for another user the visibility must be non-null,
            // canViewProfile must be false, and the visibility must not be none, so the "0" shown
            // for none is not clickable.
            if (UserHelper.isCurrentUser(user) || (visibility != null &&
                !(canViewProfile(visibility) || visibility.equals(UserVisibility.none)))) {
              Analytics.getInstance()
                  .track(AnalyticsEvent.PROFILE_BUTTON_SOCIAL, "Button", "Followers");
              Intent intent;
              if (UserHelper.isCurrentUser(user)) {
                intent = new Intent(viewHolder.itemView.getContext(), FollowersActivity.class);
              } else {
                intent = new Intent(viewHolder.itemView.getContext(), FriendsListActivity.class);
                intent.putExtra("task_name", "get_followers_people");
              }
              intent.putExtra("user_name", ((ProfileScreenFragment) host).getDisplayAlias());
              intent.putExtra("userId", user.getId());
              intent.putExtra("followers", user.getUserStatistics() != null ?
                  user.getUserStatistics().getFollowers_count() : 0);
              fragment.startActivity(intent);
            }
          }
        });

      } else if (viewHolder instanceof DetailsViewHolder) {
        DetailsViewHolder detailsViewHolder = (DetailsViewHolder) viewHolder;
        // Details holders are reused, so both fields are hidden first and shown only with
        // non-empty text.
        detailsViewHolder.bioView.setVisibility(View.GONE);
        String bioText = ((ProfileScreenFragment) host).getDisplayBio();
        if (!TextUtils.isEmpty(bioText)) {
          detailsViewHolder.bioView.setVisibility(View.VISIBLE);
          detailsViewHolder.bioView.setText(bioText);
        }
        detailsViewHolder.websiteView.setVisibility(View.GONE);
        final String websiteText = ((ProfileScreenFragment) host).getDisplayWebsite();
        if (!TextUtils.isEmpty(websiteText)) {
          detailsViewHolder.websiteView.setVisibility(View.VISIBLE);
          detailsViewHolder.websiteView.setOnClickListener(new WebsiteClickListener(this, viewHolder, websiteText, 1));
          detailsViewHolder.websiteView.setText(websiteText);
        }
      }
    }

    /**
     * Counts above 999 become thousands with one decimal: 1500 gives "1.5k" and 12345 gives
     * "12.3k". Counts from 1 to 999 print as is, and 0 or negative gives "-".
     */
    public String formatCount(long count) {
      if (count > 999) {
        return decimalFormat.format(count / 1000.f) + "k";
      } else {
        return count > 0 ? String.valueOf(count) : "-";
      }
    }

    @Override public int getItemCount() {
      return items.size();
    }

    /**
     * Holds the raw page type that getItemViewType passes through EnumUtils.ordinal.
     */
    public class ExtendedInfoItem {
      public int type;

      public ExtendedInfoItem(int type) {
        this.type = type;
      }
    }

    /**
     * Click listeners for these views are attached in onBindViewHolder, because they depend on the
     * bound user and visibility.
     */
    public class StatsViewHolder extends RecyclerView.ViewHolder {
      public final TextView followingCountView;
      public final TextView followersCountView;
      public final TextView rankCountView;
      public final TextView rankInView;
      public final View followingContainer;
      public final View followersContainer;
      public final View rankContainer;

      public StatsViewHolder(View itemView) {
        super(itemView);
        followingCountView = itemView.findViewById(R.id.following_count);
        followersCountView = itemView.findViewById(R.id.followers_count);
        rankCountView = itemView.findViewById(R.id.rank_count);
        rankInView = itemView.findViewById(R.id.rank_in);
        followersContainer = itemView.findViewById(R.id.followers);
        followingContainer = itemView.findViewById(R.id.following);
        rankContainer = itemView.findViewById(R.id.rank);
      }
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder {
      public final TextView bioView;
      public final TextView websiteView;

      public DetailsViewHolder(View itemView) {
        super(itemView);
        bioView = itemView.findViewById(R.id.user_bio);
        websiteView = itemView.findViewById(R.id.user_website);
      }
    }
  }

  /**
   * Has no members; binding expects the instance to be a ProfileScreenFragment and casts to it.
   */
  public interface ProfileHost {
  }

}
