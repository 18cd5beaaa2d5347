/*
 * Lets the user edit their email: onCreate fills the field from the "email" extra, and the Done
 * item checks the text. A valid address is written to the prefs_email preference and a
 * SendSettingsWorker is queued, while an invalid one shows an alert. A TextValue event copies
 * prefs_email into user_name.
 */
package com.soltator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.work.ExistingWorkPolicy;

import app.events.TextValue;
import app.listeners2.DismissDialogListener;

import inputs.EditTextReader;

import com.soltator.CoreApplication;
import com.soltator.views.ViewUtils;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import java.util.HashMap;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class ChangeEmailActivity extends BaseFragmentActivity
{
	public EditText emailField;
	public MenuItem doneMenuItem;
	public ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAnalytics.trackScreen("ChangeEmailActivity");
		setContentView(R.layout.activity_change_email);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		emailField = (EditText) findViewById(R.id.edtUserEmail);

		String emailArg = getIntent().getStringExtra("email");

		if (!TextUtils.isEmpty(emailArg))
		{
			emailField.setText(emailArg);
			// Places the cursor after the pre-filled text.
			emailField.setSelection(emailArg.length());
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.done,menu);

		doneMenuItem = menu.findItem(R.id.action_done);

		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextValue event)
	{
		SharedPreferences settings = CoreApplication.settings.getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		// The new user_name value is read from prefs_email, which the Done action writes before
		// the settings worker is queued.
		editor.putString("user_name", CoreApplication.settings.getSharedPreferences().getString("prefs_email", null));
		editor.apply();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.action_done:

				boolean dataOk = true;

				String msg = "";
				String email = EditTextReader.read(emailField);


				// Blank or whitespace-only input is rejected before the pattern check runs.
				if (TextUtils.isEmpty(email) || email.trim().length() == 0)
				{
					dataOk = false;
					msg = getString(R.string.you_must_specify_a_address);
				}
				else
				{
					Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);
					if (!matcher.matches())
					{
						dataOk = false;
						msg = getString(R.string.please_enter_a_valid_email);
					}
				}

				if (!dataOk)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(R.string.app_name)).setMessage(msg).setPositiveButton(getString(R.string.dialog_ok), new DismissDialogListener(this));
					builder.create().show();
				}
				else
				{
					final String newEmail = EditTextReader.read(emailField);

					progressBar.setVisibility(View.VISIBLE);

					Toast.makeText(this, getString( R.string.updating_email ), Toast.LENGTH_SHORT).show();

					// The address is stored locally first, then the unique work "queue_settings"
					// is queued; REPLACE means a newer request takes the place of any pending one.
					CoreApplication.settings.getSharedPreferences().edit().putString("prefs_email", newEmail).apply();

					ConnectedWorker.enqueue("queue_settings", com.google.android.gms.internal.auth.a_2.c(new HashMap<>()), SendSettingsWorker.class,
							ExistingWorkPolicy.REPLACE);
				}

				return true;
		}
		// Items other than Done, such as the Up button, are handled by the base class.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish()
	{
		super.finish();
		// The slide animation is set right after super.finish so it applies to this exit.
		overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
	}

	@Override
	public void onRequestDone(JSONObject response, boolean hasError) {}
}
