/*
 * Lets a signed-in user set a new password in two matching fields. Done compares the two fields,
 * then queues a ChangePasswordWorker and flips the view to its second child. The result comes back
 * as a PasswordChangeResult event, which is handled once and removed. A result with a token
 * refreshes the sign-in through TokenFetcher, with this activity as the callback; any other result
 * restores the form with an error message.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;

import app.events.PasswordChangeResult;
import app.listeners2.EditorActionHandler;
import app.listeners2.PasswordEditorActionListener;
import app.listeners2.PasswordTextWatcher;
import app.listeners2.RepeatPasswordTextWatcher;
import app.navigation.CommentSaver;
import app.navigation.TokenFetcher;

import com.google.android.play.core.assetpacks.y0_2;
import com.stripe.android.paymentsheet.o_2;
import com.stripe.android.paymentsheet.p_2;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.AnimationUtils;
import com.soltator.workers.ChangePasswordWorker;
import com.soltator.workers.ConnectedWorker;

import callbacks.SubmitCallback;

import inputs.EditTextReader;

import session.UserSession;

import analytics.Analytics.AnalyticsEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class ChangePasswordActivity extends BaseFragmentActivity implements SubmitCallback
{

    /**
     * Both password fields use the same layout, so each is found inside its own container.
     */
    public EditText passwordField;        // Change pwd
    public EditText repeatPasswordField;
    public ViewFlipper viewFlipper;
    public TextView failureText;
    public View passwordClearButton;
    public View repeatClearButton;
    public View passwordContainerLayout;

    public boolean isEditing;
    public boolean isSubmitting;
    public MenuItem doneMenuItem;
	public static final int UNSET_VALUE = 0;
	public String userEmail;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
	    mAnalytics.track(AnalyticsEvent.SET_PASSWORD_SCREEN_SHOW);
        setContentView(R.layout.activity_change_password);

        View passwordContainer = findViewById(R.id.password_container);
        View repeatContainer = findViewById(R.id.repeat_password_container);
        TextView changePasswordDescription = (TextView) repeatContainer.findViewById(R.id.change_password_description);
        changePasswordDescription.setText(R.string.repeat_password);
        passwordClearButton = passwordContainer.findViewById(R.id.btnClearPassword);
        repeatClearButton = repeatContainer.findViewById(R.id.btnClearPassword);
        passwordContainerLayout = findViewById(R.id.constraintLayoutForPassword);
        passwordField = (EditText) passwordContainer.findViewById(R.id.edtPassword);
        repeatPasswordField = (EditText) repeatContainer.findViewById(R.id.edtPassword);
        viewFlipper = (ViewFlipper) findViewById(R.id.vf);
        failureText = (TextView) findViewById(R.id.txtPasswordFailure);

        passwordClearButton.setOnClickListener(new o_2(this, 3));
        repeatClearButton.setOnClickListener(new p_2(this, 4));
        passwordContainerLayout.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 4));

        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));

        repeatPasswordField.addTextChangedListener(new RepeatPasswordTextWatcher(this));
        repeatPasswordField.setOnEditorActionListener(new EditorActionHandler(this, 0));

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // The key contains a space, and it must match what the caller puts in the intent.
        userEmail = getIntent().getStringExtra( "user email");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.done, menu);

        doneMenuItem = menu.findItem(R.id.action_done);
        // Done starts disabled; in this file it is enabled again only after a failed change.
        doneMenuItem.setEnabled(false);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case android.R.id.home:
	            mAnalytics.track(AnalyticsEvent.SET_PASSWORD_BUTTON_CANCEL);
                CommentSaver.goBack(this);
                finish();
                return true;
            case R.id.action_done:
	            mAnalytics.track(AnalyticsEvent.SET_PASSWORD_BUTTON_DONE);
                submitNewPassword();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Submitting new password
    public final void submitNewPassword()
    {
        String password1 = passwordField.getText().toString();
        String password2 = repeatPasswordField.getText().toString();

        // The raw texts are compared, so a mismatch shows a message and nothing is queued.
        if (!password1.equals(password2))        // Passwords do not match!
        {
            AnimationUtils.changeText(failureText, R.string.change_password_not_matching);
            return;
        }
        else
        {
            AnimationUtils.hideView(failureText);
            String password = EditTextReader.read(passwordField);

           	HashMap<String, String> props = new HashMap<>();
	        props.put( "password", password );
	        // Unique work named "ChangePasswordWorker" with REPLACE: a second submit replaces a
	        // pending one rather than running both.
	        ConnectedWorker.enqueue("ChangePasswordWorker",
                    com.google.android.gms.internal.auth.a_2.c(props),
                    ChangePasswordWorker.class, ExistingWorkPolicy.REPLACE);

	        viewFlipper.setDisplayedChild(1);
        }
    }

    @Override public void onBackPressed()
    {
	    mAnalytics.track(AnalyticsEvent.SET_PASSWORD_BUTTON_CANCEL);
        super.onBackPressed();
        CommentSaver.goBack(this);
        finish();
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PasswordChangeResult event)
	{
		// Removing the sticky event stops it from being delivered again the next time a subscriber
		// registers.
		EventBus.getDefault().removeStickyEvent(event);

		// A token marks success: without an email, a token or a current user the screen just
		// closes, otherwise the sign-in is refreshed with the new token and the user's small
		// square image, if any.
		if (event.token!=null)
		{
			showMessage(event.error);
			String token = event.token;
			User user = UserSession.getCurrentUser();
			if( userEmail == null || userEmail.isEmpty() || token == null || token.isEmpty() || user == null )
			{
				CommentSaver.goBack(this);
				finish();
			}
			else
			{
				Uri picture = null;
				if (user.getWineImage()!=null && user.getWineImage().getVariation_small_square()!=null)
				{
					picture = Uri.parse(user.getWineImage().getVariation_small_square());
				}
				// This activity is the callback, so onSuccess and onCancel both return and finish.
				TokenFetcher.getInstance().fetch( this, user.getAlias(), userEmail, token, picture, this );
			}
			return;
		}

		// On failure the form is restored: Done enabled again, the first child shown, the password
		// text in ruby_bold, and either the returned error or an offline message.
		doneMenuItem.setEnabled(true);
		viewFlipper.setDisplayedChild(0);
		passwordField.setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));

		if (y0_2.H() && !TextUtils.isEmpty(event.error))
		{
			AnimationUtils.changeText(failureText, event.error);
		}
		else
		{
			AnimationUtils.changeText(failureText, R.string.try_again_when_you_are_online);
		}
	}

	@Override public void onRequestDone(JSONObject response, boolean gotAnError)
	{

	}

    @Override public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

	@Override public void onSuccess() {
		// Both outcomes of the token fetch leave this screen in the same way.
		CommentSaver.goBack(this);
		finish();
	}

	@Override public void onCancel() {
		CommentSaver.goBack(this);
		finish();
	}
}
