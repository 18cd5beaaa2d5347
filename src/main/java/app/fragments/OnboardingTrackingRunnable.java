/*
 * Runnable that records profile onboarding analytics. Mode 0 refreshes the fragment's onboarding
 * progress and then logs a show event, while any other mode logs a collapse action for the
 * fragment's current onboarding type. Each property array alternates keys and values.
 */
package app.fragments;

import analytics.Analytics;
import app.navigation.OnboardingFlags;

import java.io.Serializable;

public final class OnboardingTrackingRunnable implements Runnable {
   public final int mode;
   public final ProfileScreenFragment fragment;

   public OnboardingTrackingRunnable(ProfileScreenFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   private void trackShow() {
      Analytics analytics = Analytics.getInstance();
      Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW;
      OnboardingFlags.OnboardingType type = OnboardingFlags.OnboardingType.BASIC;
      // The show event always reports type Progress bar and counts the completed items of BASIC,
      // whatever the fragment's own onboarding type is.
      Serializable[] properties = new Serializable[]{"Type", "Progress bar", "Completed items", OnboardingFlags.completedItems(type)};
      analytics.track(event, properties);
   }

   private void trackCollapse() {
      Analytics analytics = Analytics.getInstance();
      Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.PROFILE_ONBOARDING_ACTION;
      Serializable[] properties;
      String type;
      // With no onboarding type, the Type property is an empty string; otherwise it is the type's
      // label followed by " expanded".
      if(this.fragment.onboardingType != null) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.fragment.onboardingType.label);
         builder.append(" expanded");
         type = builder.toString();
      } else {
         type = "";
      }

      properties = new Serializable[]{"Type", type, "Completed items", OnboardingFlags.completedItems(this.fragment.onboardingType), "Action", "Collapse"};
      analytics.track(event, properties);
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.fragment.updateOnboardingProgress();
         this.trackShow();
         return;
      default:
         this.trackCollapse();
         return;
      }
   }
}
