/*
 * Lets the user edit a tweet and post it to Twitter. onCreate reads the intent's "data" bundle.
 * When its "from" value is not "ShareIntent", the starting text is built by ShareTextBuilder from
 * wine fields. Otherwise the optional "tweetmsg" string is used. In both cases a
 * CharacterCountWatcher is attached, and onResume writes the number of remaining characters
 * against maxTweetLength. The done menu item posts the text through the active Twitter session's
 * StatusesService with a TweetCallback, or first launches TwitterAuthorizeActivity when
 * TwitterAuth.isLoggedIn() is false. onNewIntent shows the progress bar, and onResume hides it
 * again.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.views.ViewUtils;

import twitter.TwitterSessionManager;

import app.navigation.TwitterAuth;
import app.navigation.ShareTextBuilder;

import app.listeners2.CharacterCountWatcher;
import app.listeners2.TweetCallback;

import org.json.JSONObject;

import soltator.web.app.R;

public class ShareToTwitterActivity extends BaseFragmentActivity {
    /**
     * Request code used to launch TwitterAuthorizeActivity. Results carrying it return early in
     * onActivityResult, and nothing is posted automatically after login, so the user presses done
     * again.
     */
    private static final int REQUEST_CODE_LOGIN = 0x8C;


    public static boolean isTweetSent = false;

    /**
     * Used in onResume: with 100 characters typed, 140 - 100 = 40 characters are reported as left.
     */
    public int maxTweetLength = 140;
    public TextView charactersLeftView;
    public EditText tweetEditText;
    public String tastingNote = "";
    public MenuItem doneMenuItem;
    public MatchStatus labelStatus;
    public String location;
    public String country = "";
    public String wineryName;
    public float rating;
    public ProgressBar progressBar;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning here also skips super.onActivityResult for the login result.
        if (requestCode == REQUEST_CODE_LOGIN) {
            //The Twitter login is finished
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only data carrying a true "conntect" extra is acted on. An OK result changes
            // nothing, and a cancelled result with request code 1 closes the screen.
            boolean didDataComeFromTwitter = data.getBooleanExtra("conntect", false);
            if (didDataComeFromTwitter && resultCode == RESULT_OK) {
            } else if (didDataComeFromTwitter && requestCode == 1 && resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenTracker.trackScreen("Android - Wine Page - Share to Twitter");

        getSharedPreferences("wine_list", 0);
        setContentView(R.layout.share_to_twitter);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");

        // Without a "data" bundle there is nothing to share, so the activity finishes; the action
        // bar setup after this block still runs.
        if (bundle == null) {
            finish();
        } else {

            // "ShareIntent".equalsIgnoreCase(null) is false, so a bundle without a "from" key
            // takes the wine-field branch.
            if (!"ShareIntent".equalsIgnoreCase(bundle.getString("from"))) {

                bundle.getInt("vintage_id");
                wineryName = bundle.getString("winery_name");
                rating = bundle.getFloat("rating", 0F);
                tastingNote = bundle.getString("tasting_note");
                bundle.getString("type");
                country = bundle.getString("country");
                // label_status has to hold the name of a MatchStatus constant, because valueOf
                // throws for any other string.
                labelStatus = MatchStatus.valueOf(bundle.getString("label_status"));
                location = bundle.getString("location");


                tweetEditText = (EditText) findViewById(R.id.edtShareToTwitter);
                charactersLeftView = (TextView) findViewById(R.id.txtCharactersLeft);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);

                Log.e("country tag", country);
                String tweetText = null;
                // If building the text fails, the error is logged and the field stays empty; the
                // character watcher is attached either way.
                try {
                    tweetText = new ShareTextBuilder().build(getApplicationContext(), null, null, this.labelStatus, this.wineryName, this.rating, this.location, this.country, this.tastingNote);
                    tweetEditText.setText(tweetText);
                    // The cursor is moved to the end of the prefilled text so typing appends to
                    // it.
                    tweetEditText.setSelection(tweetEditText.getText().length());
                } catch (Exception e) {
                    Log.e("ShareToTwitterActivity", "Exception: ", e);
                }

                tweetEditText.addTextChangedListener(new CharacterCountWatcher(this));
            } else {
                String tweetText = "";
                if (bundle.containsKey("tweetmsg")) {
                    tweetText = bundle.getString("tweetmsg");
                }
                tweetEditText = (EditText) findViewById(R.id.edtShareToTwitter);
                charactersLeftView = (TextView) findViewById(R.id.txtCharactersLeft);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);

                // A missing or empty "tweetmsg" leaves the field blank rather than setting empty
                // text.
                if (!TextUtils.isEmpty(tweetText)) {
                    tweetEditText.setText(tweetText);
                    tweetEditText.setSelection(tweetEditText.getText().length());
                }
                tweetEditText.addTextChangedListener(new CharacterCountWatcher(this));
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

    }

    @Override
    public void onFacebookDataReceived(JSONObject object, boolean isError) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_to_twitter, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntent runs before the activity resumes again, so the bar shown here is hidden by
        // the onResume that follows.
        super.onNewIntent(intent);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_done:

                String tweetMessage = tweetEditText.getText().toString();
                // An empty message posts nothing; the done item is reported as handled in every
                // case.
                if (tweetMessage.length() > 0) {
                    if (!TwitterAuth.isLoggedIn()) {
                        startActivityForResult(new Intent(this, TwitterAuthorizeActivity.class), REQUEST_CODE_LOGIN);
                    } else {
                        StatusesService statusesService = TwitterSessionManager.getInstance().getActiveSession().getStatusesService();
                        // Only the status text is sent: the three Boolean flags are false and the
                        // remaining optional fields are null. The outcome arrives asynchronously
                        // in TweetCallback.
                        statusesService.update(tweetMessage, null, new Boolean(false), null, null, null, new Boolean(false), new Boolean(false), null).enqueue(new TweetCallback(this));
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        // With no text this yields 140; with 25 characters it yields 115. getQuantityString picks
        // the plural form from the same count it prints.
        int textlength = tweetEditText.getText().toString().length();
        int charactersLeft;
        if (textlength > 0) {
            charactersLeft = maxTweetLength - textlength;
        } else {
            charactersLeft = maxTweetLength;
        }
        charactersLeftView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, charactersLeft, charactersLeft));

        if (progressBar != null) {
            // Hides the bar shown by onNewIntent once the activity is back in the foreground.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

}
