package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import app.navigation.CommentSaver;
import app.navigation.TokenFetcher;

import app.listeners.DispatchingClickListener;
import app.tasks.RegisterUserTask;

import retrofit2.Response;

import app.events.ItemHolder;
import app.events.OptionalText;
import app.events.OptionHolder;
import app.events.NameHolder;
import app.events.ObjectHolder;
import app.events.TextWrapper;

import social.ShareHelper;

import analytics.Analytics.AnalyticsEvent;

import auth.LoginListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Registration prompt offering Facebook, Google or email sign-up, plus a skip action that
 * registers a guest user. Login results arrive as event bus events and are handled on the main
 * thread.
 */
public class WhyNotRegisterActivity extends BaseFragmentActivity implements LoginListener
{
	public static final int DEFAULT_CODE = 0;
	public View fbRegistrationLayout;
	public View googelRegistrationLayout;
	public View emailRegistrationLayout;
	public TextView statusText;
	public ScrollView scrollView;
	public ProgressBar progressBar;
	public MenuItem skipMenuItem;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// TokenFetcher sees every result first. Only request code 1 with RESULT_OK (-1) closes
		// this screen, and it reports success to the caller.
		super.onActivityResult(requestCode, resultCode, data);
		TokenFetcher.getInstance().onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1) && (resultCode == RESULT_OK))
		{
			setResult(RESULT_OK);
			finish();
		}
		// The account verified with its email and password is signed in.
		if ((requestCode == VerifyAccountActivity.REQUEST_CODE) && (resultCode == RESULT_OK))
		{
			handleAuthResult(7);
		}
	}

	/**
	 * Results 2 and 3 take the same social-login success path. Result 7 returns to MainActivity.
	 * Any other value is ignored.
	 */
	public void handleAuthResult(final int result)
	{
		if (result == 2)
		{
			CommentSaver.onSocialLoginSuccess(this);
		}
		else if (result == 3)
		{
			CommentSaver.onSocialLoginSuccess(this);
		}
		else if (result == 7)
		{
			final Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(67108864);
			intent.addFlags(536870912);
			intent.setFlags(67108864);
			startActivity(intent);
			// RESULT_OK is set before finishing, so the caller sees success even though a new
			// activity is started.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onGooglePlusLogin(final String token, final String secret)
	{
		// An empty string is passed on when no Google user id is stored.
		String googleUserId = preferences.getString("googleplus_user_id", "");
		ShareHelper.loginWithGoogle(googleUserId, token);
	}

	@Override
	public void onFacebookLogin(JSONObject userObject, boolean signin)
	{
		progressBar.setVisibility(View.VISIBLE);

		// Login proceeds only if signin is true and y0_2.H() returns true. Otherwise the progress
		// bar is hidden again and the error is shown.
		if (signin && y0_2.H())
		{
			String facebook_user_id = preferences.getString("facebook_user_id", "");
			// With no current Facebook token, null is passed as the access token.
			String accessToken = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
			ShareHelper.loginWithFacebook(facebook_user_id, accessToken);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			showError(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ItemHolder holder)
	{
		Response response = holder.item;
		// HTTP 409 (Conflict) opens the Facebook social media dialog, and the progress bar stays
		// visible. A null response or any other code shows the error.
		if (response != null && response.raw().code() == 409)
		{
			CommentSaver.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.FB, false);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			showError(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NameHolder nameHolder)
	{
		handleAuthResult(3);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OptionHolder optionHolder)
	{
		Response response = optionHolder.item;
		// This is the Google counterpart of the Facebook handler. A 409 opens the dialog, and
		// anything else shows the Google failure message.
		if (response != null && response.raw().code() == 409)
		{
			CommentSaver.showSocialMediaDialog(this, SocialMediaDialogFragmentCompat.SocialNetwork.GOOGLE, false);
		}
		else
		{
			showError(getString(R.string.google_plus_login_failed));
			runOnUiThread(new androidx.activity.d_2(this, 12));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ObjectHolder holder)
	{
		progressBar.setVisibility(View.GONE);
		// The skip action is enabled again so the user can retry after the guest registration
		// fails.
		skipMenuItem.setEnabled(true);

		progressBar.setVisibility(View.GONE);
		statusText.setTextColor(getResources().getColor(R.color.ruby_bold));
		statusText.setVisibility(View.VISIBLE);
		if (y0_2.H())
		{
			statusText.setText(getString(R.string.networkconnectivity_title));
		}
		else
		{
			statusText.setText(getString(R.string.try_again_when_you_are_online));
		}
		scrollView.post(new androidx.core.widget.d_2(this, 7));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OptionalText text)
	{
		handleAuthResult(2);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextWrapper textWrapper)
	{
		handleAuthResult(7);
	}

	@Override
	public void onBackPressed()
	{
		// Back and the up button both go through navigateBack, so both track the event and use the
		// same exit animation.
		navigateBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		analytics.trackScreen("Android - Why Not Register");
		setContentView(R.layout.why_not_register_screen);
		statusText = (TextView) findViewById(R.id.already_account);
		// The status text stays hidden until an error is shown.
		statusText.setVisibility(View.GONE);

		emailRegistrationLayout = findViewById(R.id.emailRegistration_Layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		scrollView = (ScrollView) findViewById(com.facebook.R.id.scrollView);
		emailRegistrationLayout.setOnClickListener(new com.stripe.android.paymentsheet.f_2(this, 13));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		fbRegistrationLayout = findViewById(R.id.fbRegistration_Layout);
		googelRegistrationLayout = findViewById(R.id.googleRegistration_Layout);

		fbRegistrationLayout.setOnClickListener(new DispatchingClickListener(this, 10));
		googelRegistrationLayout.setOnClickListener(new com.stripe.android.paymentsheet.j_2(this, 8));
		// Someone with an account signs in instead.
		findViewById(R.id.signIn_Layout).setOnClickListener(v -> startActivity(new Intent(this, SignInActivity.class)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.why_not_register, menu);
		// This is kept so the skip action can be disabled while guest registration runs.
		skipMenuItem = menu.findItem(R.id.action_skip);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.action_skip)
		{
			// An analytics failure is only logged, so skipping still goes ahead.
			try
			{
				analytics.trackEvent(AnalyticsEvent.WHY_NOT_REGISTER_BUTTON_SKIP);
			}
			catch (Exception e)
			{
				Log.e("WhyNotRegisterActivity", "Exception : ", e);
			}

			// Disabled to prevent a second registration task from starting on a repeated tap.
			skipMenuItem.setEnabled(false);
			if (y0_2.H())
			{
				progressBar.setVisibility(View.VISIBLE);
				RegisterUserTask registerTask = new RegisterUserTask(this, 1);
				// The task runs on a new thread, not on the UI thread.
				new Thread(registerTask).start();
			}
			else
			{
				skipMenuItem.setEnabled(true);
				showOfflineError();
			}
			return true;
		}
		else if (id == android.R.id.home)
		{
			navigateBack();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The back-navigation event is tracked before leaving the screen.
	 */
	public void navigateBack()
	{
		try
		{
			analytics.trackEvent(AnalyticsEvent.WHY_NOT_REGISTER_BUTTON_BACK);
		}
		catch (Exception e)
		{
			Log.e("WhyNotRegisterActivity", "Exception : ", e);
		}

		finish();
		// overridePendingTransition must follow finish() directly for the slide-out animation to
		// apply.
		overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}

	public void showOfflineError()
	{
		progressBar.setVisibility(View.GONE);
		statusText.setTextColor(getResources().getColor(R.color.ruby_bold));
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(getString(R.string.try_again_when_you_are_online));
		scrollView.post(new androidx.emoji2.text.k_2(this, 6));
	}

	@Override
	public void onLoginCancelled() {}
}
