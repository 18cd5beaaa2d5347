/*
 * Shares the user's wishlist link by email, Facebook and Twitter. The link is requested in
 * onCreate through api.getWishlistShareLink with a WishlistShareLinkCallback. Three checkboxes
 * select the channels, and their states are stored in the "wine_list" preferences under the
 * *_sharing_button keys. Ticking Facebook or Twitter without an existing login starts that login
 * instead: facebookLogin for Facebook, or a TwitterLoginHelper whose results pass through
 * onActivityResult for Twitter. The done item then opens a Facebook ShareDialog, posts a tweet and
 * opens an email chooser for each ticked channel. It also saves the comment with CommentSaver and
 * finishes unless the Facebook dialog was opened. Most paths are gated on y0_2.H(); when it
 * returns false, checkboxes are disabled or unticked and the no_internet_connection message is
 * shown.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.d_2;
import androidx.appcompat.widget.j0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.play.core.assetpacks.y0_2;
import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.squareup.picasso.RequestCreator;

import twitter.TwitterSessionManager;

import app.navigation.TwitterAuth;
import app.navigation.AppFlags;
import app.navigation.CommentSaver;

import app.images.ImageLoader;

import app.listeners2.WishlistShareLinkCallback;
import app.listeners2.TwitterLoginCallback;

import org.json.JSONObject;

import soltator.web.app.R;

import app.dispatch.SharedUtils;
import text.EditTextReader;
import log.AppLog;
import twitter.TwitterLoginHelper;
import sharing.PreferenceStore;

public class ShareWishlistActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Set when the done item opens the Facebook ShareDialog; the activity then stays open, and the
     * result with request code 0xFACF closes it.
     */
    public boolean sharedOnFacebook;

    /**
     * The box is ticked and true is stored first, then updateFacebookButton checks the token again
     * and may untick it.
     */
    @Override
    public void onFacebookDataReceived(JSONObject object, boolean isError) {

        facebookCheckBox.setChecked(true);
        preferences.edit().putBoolean("fb_sharing_button", true).apply();
        updateFacebookButton();
    }

    /**
     * The "wine_list" preferences holding the channel choices and twitter_user_name; the inherited
     * settings object is separate and holds profile_modified and pref_key_featured.
     */
    public SharedPreferences preferences;
    public CheckBox emailCheckBox;
    public CheckBox facebookCheckBox;
    public CheckBox twitterCheckBox;
    /**
     * Passed to getWishlistShareLink in onCreate.
     */
    public long userId;
    public ProgressBar progressBar;
    /**
     * Read by every channel on done: as the Facebook content url, appended to the tweet and the
     * email. Its length also decides how much comment text fits in a tweet.
     */
    public String shareUrl = "";
    public EditText commentsEditText;


    public ImageView userTypeImage;

    //Twitter
    public TwitterLoginHelper twitterLoginHelper;
    public static final int NO_FLAGS = 0;

    /**
     * With a current access token and j0_2.d() false, the tick is left as it is and d_2.d receives
     * true. In every other case the box is unticked and d_2.d receives false.
     */
    public final void updateFacebookButton() {
        if (AccessToken.getCurrentAccessToken() != null && !j0_2.d()) {
            d_2.d(preferences, "fb_sharing_button", true);
        } else {
            facebookCheckBox.setChecked(false);
            d_2.d(preferences, "fb_sharing_button", false);
        }
    }

    /**
     * This decides only on the stored twitter_user_name, not on TwitterAuth.isLoggedIn().
     */
    public final void updateTwitterButton() {
        if (TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))) {
            twitterCheckBox.setChecked(false);
            d_2.d(preferences, "twitter_sharing_button", false);
        } else {
            d_2.d(preferences, "twitter_sharing_button", true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with this request code closes the activity, and neither twitterLoginHelper nor
        // super sees it.
        if (requestCode == 0xFACF){
            supportFinishAfterTransition();
            return;
        }


        // All other results go to the Twitter login helper first, when one was started, and then
        // to the superclass.
        if (twitterLoginHelper != null) {
            twitterLoginHelper.handleResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkBox_email:
                // When y0_2.H() is true, the checkbox state is passed to d_2.d under
                // "mail_sharing_button". Otherwise the tick is undone and the no-connection
                // message is shown.
                if (y0_2.H()) {
                    if (emailCheckBox.isChecked()) {
                        d_2.d(preferences, "mail_sharing_button", true);
                    } else {
                        d_2.d(preferences, "mail_sharing_button", false);
                    }
                } else {
                    emailCheckBox.setChecked(false);
                    showMessage(getString(R.string.no_internet_connection));
                }

                break;
            case R.id.checkBox_fb:
                if (y0_2.H()) {
                    if (facebookCheckBox.isChecked()) {
                        //Link this app and the user's facebook account

                        Boolean isProfileUpdated = settings.getBoolean("profile_modified", false);

                        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                        // A token counts as linked only when it is present and its string is
                        // non-empty; updateFacebookButton can still untick the box when j0_2.d()
                        // is true.
                        if (currentAccessToken != null && !TextUtils.isEmpty(currentAccessToken.getToken())) {
                            //App is already verified for acessing his facebook account
                            facebookCheckBox.setChecked(true);
                            updateFacebookButton();
                        } else {
                            // The box is unticked and false is passed on before login starts, so
                            // the box stays unticked until something ticks it again, such as
                            // onFacebookDataReceived.
                            facebookCheckBox.setChecked(false);
                            d_2.d(preferences, "fb_sharing_button", false);

                            facebookLogin.login(this, isProfileUpdated, false);
                        }


                    } else {
                        //sharing to Facebook turned off
                        d_2.d(preferences, "fb_sharing_button", false);
                    }
                } else {
                    showMessage(getString(R.string.no_internet_connection));
                    facebookCheckBox.setChecked(false);
                }

                break;
            case R.id.checkBox_twitter:
                if (y0_2.H()) {
                    if (twitterCheckBox.isChecked()) {

                        // Twitter counts as linked only when both a stored user name exists and
                        // TwitterAuth.isLoggedIn() is true.
                        if (!TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))
                                && TwitterAuth.isLoggedIn()) {
                            //The user is already logged on to twitter.
                            updateTwitterButton();
                        } else {
                            twitterCheckBox.setChecked(false);
                            // The box stays unticked with false stored until the login outcome
                            // reaches the TwitterLoginCallback created with this activity.
                            preferences.edit().putBoolean("twitter_sharing_button", false).apply();

                            // A fresh helper replaces any earlier one, so onActivityResult
                            // forwards results to the latest login attempt.
                            twitterLoginHelper = new TwitterLoginHelper();
                            twitterLoginHelper.start(this, new TwitterLoginCallback(this));
                        }

                    } else {
                        //sharing to Twitter turned off
                        d_2.d(preferences, "twitter_sharing_button", false);
                    }

                } else {
                    showMessage(getString(R.string.no_internet_connection));
                    twitterCheckBox.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_wishlist_activity);

        preferences = getSharedPreferences("wine_list", 0);

        userId = CoreApplication.getUserId();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        commentsEditText = (EditText) findViewById(R.id.edtComments);

        // Returning false leaves normal touch handling to the EditText; the listener only makes
        // the cursor visible and takes focus.
        commentsEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentsEditText.setCursorVisible(true);
                commentsEditText.requestFocus();
                return false;
            }
        });

        ImageView profileImageView = (ImageView) findViewById(R.id.profilepic);
        profileImageView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());

        // The logo url from pref_key_logo is resolved only when it is non-empty. With no logo, the
        // placeholder set above stays.
        String profileImage = preferences.getString("pref_key_logo", "");
        profileImage = preferences.getString("pref_key_logo", "");
        if (!TextUtils.isEmpty(profileImage)) {
            profileImage = AppFlags.resolveLogoUrl(profileImage);
        }
        if (!TextUtils.isEmpty(profileImage)) {

            // The image is fitted to the view's size, uses the user placeholder and gets the
            // profile transformation before it is loaded into the view.
            RequestCreator imageRequest = ImageLoader.get().load(profileImage);
            imageRequest.fit();
            SharedUtils.setUserPlaceholder(imageRequest);
            imageRequest.transform(PicassoHelper.profileImageTransformation);
            imageRequest.into(profileImageView, null);

        }

        userTypeImage = (ImageView) findViewById(R.id.imgUserType);

        try {
            // Any exception while reading the featured flag is logged, and the badge stays in its
            // layout state.
            if (settings.getBoolean("pref_key_featured", false)) {  // featured
                userTypeImage.setVisibility(View.VISIBLE);
                userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
            }
        } catch (Exception e) {
            Log.e("ShareWishlistActivity", "Exception: ", e);
        }

        emailCheckBox = (CheckBox) findViewById(R.id.checkBox_email);

        // The email box is enabled and restored from "mail_sharing_button" only when y0_2.H() is
        // true; its click listener is attached in both cases.
        if (y0_2.H()) {
            emailCheckBox.setEnabled(true);
            if (preferences.getBoolean("mail_sharing_button", false)) {
                emailCheckBox.setChecked(true);
            } else {
                emailCheckBox.setChecked(false);
            }
        } else {
            emailCheckBox.setEnabled(false);
        }
        emailCheckBox.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);

        // The request runs asynchronously, so shareUrl keeps its current value until the callback
        // acts on it.
        api.getWishlistShareLink(userId).enqueue(new WishlistShareLinkCallback(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        facebookCheckBox = (CheckBox) findViewById(R.id.checkBox_fb);
        twitterCheckBox = (CheckBox) findViewById(R.id.checkBox_twitter);

        //Facebook.
        if (y0_2.H()) {

            facebookCheckBox.setEnabled(true);
            twitterCheckBox.setEnabled(true);

            //this is the 'share on facebook' checkbox
            if (AccessToken.getCurrentAccessToken() != null && !j0_2.d()) {

                // The stored choice is shown only when a token exists and j0_2.d() is false. A
                // stored true is then confirmed again through updateFacebookButton.
                facebookCheckBox.setChecked(preferences.getBoolean("fb_sharing_button", false));
                if (preferences.getBoolean("fb_sharing_button", false)) {
                    updateFacebookButton();
                }
            } else {
                facebookCheckBox.setChecked(false);
                d_2.d(preferences, "fb_sharing_button", false);
            }


            if (!TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))
                    && TwitterAuth.isLoggedIn()) {
                //The user is already logged on to twitter.
                twitterCheckBox.setChecked(preferences.getBoolean("twitter_sharing_button", false));
                if (preferences.getBoolean("twitter_sharing_button", false)) {
                    updateTwitterButton();
                }
            } else {
                twitterCheckBox.setChecked(false);
                d_2.d(preferences, "twitter_sharing_button", false);
            }
            // Click listeners are attached here when y0_2.H() is true at creation, and again in
            // onResume.
            facebookCheckBox.setOnClickListener(this);
            twitterCheckBox.setOnClickListener(this);
        } else {
            // Both boxes are disabled here without listeners; onResume enables them and attaches
            // listeners once y0_2.H() returns true.
            facebookCheckBox.setEnabled(false);
            twitterCheckBox.setEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.share_wishlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_done:
                // No channel is used at all when y0_2.H() is false; only the no-connection message
                // appears.
                if (y0_2.H()) {
                    // With no channel ticked, a dialog explains the sharing options and the
                    // activity stays open.
                    if (!emailCheckBox.isChecked()
                            && !facebookCheckBox.isChecked()
                            && !twitterCheckBox.isChecked()) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();

                        // Create and show the dialog.

                        Fragment prevDialogFragment = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                        if (prevDialogFragment != null) {
                            ft.remove(prevDialogFragment);
                        }
                        ft.addToBackStack(null);

                        NotificationDialogFragment dialogFragment = NotificationDialogFragment.newInstance(getString(R.string.whoToShareTo), getString(R.string.youCanShareViaFbTwitterGooglePlusEmail), 0);

                        dialogFragment.show(ft, "notificationDialog");
                    } else {

                        if (facebookCheckBox != null) {
                            if (facebookCheckBox.isChecked()) {
                                // The quote is the comment text, or shareWishListDefaultMessage
                                // when the comment is empty; the link itself is shareUrl.
                                String commentsMessage = EditTextReader.getText(commentsEditText);
                                if (TextUtils.isEmpty(commentsMessage)) {
                                    commentsMessage = getResources().getString(R.string.shareWishListDefaultMessage);
                                }


                                // Without a usable token nothing is posted to Facebook, and
                                // sharedOnFacebook stays false, so the activity finishes below.
                                if (AccessToken.getCurrentAccessToken() != null && !j0_2.d()) {

                                    sharedOnFacebook = true;
                                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                            .setContentUrl(Uri.parse(shareUrl))
                                            .setQuote(commentsMessage)
                                            .build();

                                    ShareDialog shareDialog = new ShareDialog(this);
                                    shareDialog.show(linkContent);


                                }
                            }
                        }

                        if (twitterCheckBox != null) {
                            if (twitterCheckBox.isChecked() && TwitterAuth.isLoggedIn()) {

                                String tweetMessage = EditTextReader.getText(commentsEditText);
                                if (TextUtils.isEmpty(tweetMessage)) {
                                    // The tweet is the comment, or the default message when the
                                    // comment is empty. It is passed to AppLog.startMessage with "
                                    // " as separator, and shareUrl is appended.
                                    tweetMessage = AppLog.startMessage(getResources().getString(R.string.shareWishListDefaultMessage), " ").append(shareUrl)
                                            .toString();
                                } else {
                                    tweetMessage = AppLog.startMessage(tweetMessage, " ").append(shareUrl).toString();
                                }


                                if (TwitterAuth.isLoggedIn()) {
                                    final int MAX_TWEET_LEN = 140;
                                    // For example, with a 23-character shareUrl and a
                                    // 200-character message, the first 140 - 23 - 4 = 113
                                    // characters are kept and "... " plus the url is added: 113 +
                                    // 4 + 23 = 140.
                                    if (tweetMessage.length() > MAX_TWEET_LEN) {
                                        int appendLen = 3 + 1; //"..." and ' '
                                        tweetMessage = tweetMessage.substring(0, MAX_TWEET_LEN - shareUrl.length() - appendLen) + "... " + shareUrl;
                                    }

                                    StatusesService statusesService = TwitterSessionManager.getInstance().getActiveSession().getStatusesService();
                                    // The tweet is sent asynchronously, and its outcome goes to a
                                    // PreferenceStore callback built with this activity.
                                    statusesService.update(tweetMessage, null, new Boolean(false), null, null, null, new Boolean(false), new Boolean(false), null).enqueue(new PreferenceStore(this));


                                }
                            }
                        }


                        try {
                            // A failure while saving the comment is only logged, so the email step
                            // and finishing still run.
                            CommentSaver.save(getApplicationContext(), commentsEditText);

                        } catch (Exception e) {
                            Log.e("ShareWishlistActivity", "Exception: ", e);
                        }

                        if (emailCheckBox != null) {
                            if (emailCheckBox.isChecked()) {
                                String commentsMessage = EditTextReader.getText(commentsEditText);
                                if (TextUtils.isEmpty(commentsMessage)) {
                                    // Same construction as the tweet, but with " \n" passed as the
                                    // separator in place of " ".
                                    commentsMessage = AppLog.startMessage(getResources().getString(R.string.shareWishListDefaultMessage), " \n").append(shareUrl)
                                            .toString();
                                } else {
                                    commentsMessage = AppLog.startMessage(commentsMessage, " \n").append(shareUrl).toString();
                                }
                                // A plain ACTION_SEND of text/plain opened through a chooser, so
                                // any app that accepts text can receive it, not only mail apps.
                                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                emailIntent.setType("text/plain");
                                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.shareWishListDefaultMessageSubject));
                                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, commentsMessage);
                                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)));
                            }
                        }

                        // The email chooser has already been started, so finishing here does not
                        // stop it from appearing.
                        if (!sharedOnFacebook) {
                            supportFinishAfterTransition();
                        }
                    }
                } else {
                    showMessage(getString(R.string.no_internet_connection));
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is hidden each time the screen resumes, even if the comment field had
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // onResume only enables controls and never disables them. It attaches the listeners again,
        // so boxes disabled in onCreate become usable once y0_2.H() returns true.
        if (y0_2.H()) {
            if (emailCheckBox != null) {
                emailCheckBox.setEnabled(true);
            }
        }

        if (y0_2.H()) {
            if (facebookCheckBox != null && twitterCheckBox != null) {
                facebookCheckBox.setEnabled(true);
                twitterCheckBox.setEnabled(true);
                facebookCheckBox.setOnClickListener(this);
                twitterCheckBox.setOnClickListener(this);
            }
        }

    }
}
