/*
 * Click handler for the need-help button on the create account screen. It logs an analytics event,
 * then shows a support notice when the email-already-registered message is on screen, and the
 * sign-in option otherwise.
 */
package app.listeners2;

import android.view.View;

import com.soltator.OnSafeClickListener;
import com.soltator.activities.CreateNewAccountActivity;

import analytics.Analytics;
import app.navigation.SupportLinks;
import soltator.web.app.R;

public class CreateAccountHelpClickListener extends OnSafeClickListener {
  public final CreateNewAccountActivity activity;

  public CreateAccountHelpClickListener(CreateNewAccountActivity activity, long interval) {
    super(interval);
    this.activity = activity;
  }

  @Override
  public void onSafeClick(View v) {
    activity.analytics.track(Analytics.AnalyticsEvent.CREATE_ACCOUNT_BUTTON_NEED_HELP);


    // Any other label text, empty included, leads to the sign-in branch.
    if (activity.emailAlreadyRegisteredText.getText().equals(activity.getString(R.string.email_already_registered))) {
      SupportLinks.showNotice(activity, 1);
    } else {
      SupportLinks.showSignIn(activity);
    }
  }
}
