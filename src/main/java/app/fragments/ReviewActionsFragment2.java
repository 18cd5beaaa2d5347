/*
 * Shows the list of actions after a review and carries out sharing of the saved review to
 * Facebook, Twitter and Instagram. onViewCreated binds a ReviewActionsAdapter to the
 * activity-scoped ReviewViewModel through LiveData observers, restores the sharing toggles saved
 * in SharedPreferences and loads recent places. Toggle changes arrive in onSharingEnabledChanged,
 * which connects accounts and records each target's state in the view model. When the view model
 * emits a done callback, shareReview saves the toggles, calls PostReviewOnTwitterWorker.enqueue,
 * opens the Facebook share dialog and sends an Instagram intent, while Facebook login and dialog
 * results come back through onActivityResult.
 */
package app.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.TextBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ConcatHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ConnectivityHelper;
import androidx.core.content.FileProvider;
import androidx.core.widget.PreloadTask;
import androidx.core.widget.VintageYearUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.databinding.FragmentReviewActionsBinding;
import com.soltator.workers.PostReviewOnTwitterWorker;

import app.adapters.ReviewActionsAdapter;
import analytics.Analytics;
import api.ApiClient;
import app.common.CommonUtils;
import app.compat.ContextHelper;
import database.DaoProvider;
import decorations.DividerDecoration;
import auth.ApiError;
import app.feed.handlers.TaskCallback;
import app.navigation.FacebookHelper;
import app.navigation.PlaceCacheHelper;
import app.navigation.ReviewShareUtils;
import app.navigation.ShareTextBuilder;
import app.navigation.TwitterAuth;
import app.navigation.ViewModelFactoryProvider;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import network.ApiResult;
import twitter.TwitterLoginHelper;
import app.text.UrlBuilder;
import app.twitter.AuthSession;
import auth.ResultCallback;
import app.twitter.TwitterUserSession;
import app.user.UserProvider;
import app.utils.PackageUtils;
import app.vintage.VintageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soltator.web.app.R;

public class ReviewActionsFragment2 extends Fragment implements ReviewActionsAdapter.ActionListener {
    public static final int ZERO_CODE = 0;
    /**
     * Host context, set in onAttach and passed to the adapter.
     */
    public ReviewActionsListener listener;
    public FragmentReviewActionsBinding binding;
    /**
     * Created lazily by shareReview before the Facebook dialog opens; onActivityResult forwards
     * Facebook results to it so the registered ShareResultCallback fires.
     */
    public CallbackManager callbackManager;
    /**
     * Read from the SDK in connectFacebook and replaced by the refreshed token when a refresh
     * succeeds.
     */
    public AccessToken accessToken;
    /**
     * Created in onViewCreated and used by onSharingEnabledChanged to start the Twitter login.
     */
    public TwitterLoginHelper helper;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with the host
     * and any other fragment of that activity.
     */
    public ReviewViewModel viewModel;
    /**
     * Last shouldRefresh value given to connectFacebook.
     */
    public boolean refreshRequested;
    public ReviewActionsAdapter adapter;
    /**
     * Image attached to the Instagram share; shareReview turns it into a content URI through
     * FileProvider.
     */
    public File imageFile;

    public final ShareTextBuilder shareTextBuilder = new ShareTextBuilder();
    /**
     * Done callback held while the Facebook share dialog is open; onActivityResult runs it when
     * the dialog's feed action comes back.
     */
    public ReviewViewModel.DoneCallback pendingShareCallback;
    public SoltatorGoRestInterface goRestApi;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are handled only by the superclass call above.
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            Bundle bundle = data != null ? data.getExtras() : null;

            if (bundle != null) {
                // The protocol action says which Facebook screen returned; a FEED_DIALOG action
                // runs the stored done callback whatever resultCode is.
                String facebookAction = bundle.getString("com.facebook.platform.protocol.PROTOCOL_ACTION");

                if ("com.facebook.platform.action.request.FEED_DIALOG".equals(facebookAction)) {
                    ReviewViewModel.DoneCallback doneCallback = pendingShareCallback;
                    if (doneCallback != null) {
                        doneCallback.run();
                    }
                }

                // A login result that is not RESULT_OK sets the adapter's Facebook error, redraws
                // position 2, turns Facebook off and returns before callbackManager sees the
                // result.
                if (bundle.containsKey("com.facebook.LoginFragment:Result")) {
                    ReviewActionsAdapter.SharingTarget facebook = ReviewActionsAdapter.SharingTarget.FACEBOOK;
                    if (resultCode != Activity.RESULT_OK) {
                        adapter.facebookError = true;
                        adapter.notifyItemChanged(2);
                        viewModel.setCategoryRating(facebook, false);
                        CoreApplication.showToast(R.string.error);
                        return;
                    }
                }
                // Every other Facebook result, including a successful login, goes to
                // callbackManager, so callbacks registered on it such as ShareResultCallback are
                // invoked.
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Throws ClassCastException unless the host implements ReviewActionsListener, so listener
        // is non-null once attached.
        super.onAttach(context);
        if (context instanceof ReviewActionsListener) {
            listener = (ReviewActionsListener) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentReviewActionsBinding.inflate(inflater, container, false);

        // With no item animator, notifyItemChanged redraws rows without the default change
        // animation.
        binding.reviewActions.setItemAnimator(null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter receives the host listener and this fragment, which handles toggle changes
        // in onSharingEnabledChanged.
        adapter = new ReviewActionsAdapter(listener, this);

        ViewModelFactoryProvider.getInstance();
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(ReviewViewModel.class);

        viewModel.place.observe(getViewLifecycleOwner(),
                this::loadPlace);
        // Called after the place observer is registered; it fetches only while the view model
        // holds no place.
        loadRecentPlaces();

        viewModel.price.observe(getViewLifecycleOwner(),
                adapter::setNextRating);

        // Recent place ids posted by loadRecentPlaces arrive here and fill the adapter's
        // recent-places row.
        viewModel.selectedIds.observe(getViewLifecycleOwner(),
                ReviewActionsFragment2.this::onRecentLocationsLoaded);

        // Each save result sets the Facebook target to the saved boolean.
        viewModel.saveSuccess.observe(getViewLifecycleOwner(),
                aBoolean -> viewModel.setCategoryRating(ReviewActionsAdapter.SharingTarget.FACEBOOK, aBoolean));

        // The adapter gets the target states as a list in the map's value iteration order; the
        // keys are dropped.
        viewModel.categoryRatings.observe(getViewLifecycleOwner(),
                sharingTargetBooleanMap -> adapter.setRatings(new ArrayList<>(sharingTargetBooleanMap.values())));

        // Each emitted done callback starts shareReview, which ignores a null value.
        viewModel.doneCallback.observe(getViewLifecycleOwner(),
                doneCallback -> shareReview(this, doneCallback));

        DividerDecoration itemDecoration = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL);
        Context context = getContext();
        itemDecoration.setDrawable(ContextHelper.Drawables.getDrawable(context, R.drawable.smoke_bright_backdrop_divider));
        binding.reviewActions.addItemDecoration(itemDecoration);
        binding.reviewActions.setAdapter(adapter);

        helper = new TwitterLoginHelper();

        // Intents emitted by the view model are started from this fragment.
        viewModel.intent.observe(getViewLifecycleOwner(), this::startActivity);

        // Instagram is switched back on only when the toggle saved by shareReview is on and the
        // Instagram app is installed.
        if (CoreApplication.instance.getSharedPreferences().getBoolean("instagram_sharing_button", false)
                && PackageUtils.isInstalled(getActivity(), "com.instagram.android")) {
            viewModel.setCategoryRating(ReviewActionsAdapter.SharingTarget.INSTAGRAM, true);
        }

        // Facebook reconnects only with a current SDK token, a connection and the saved toggle;
        // the profile_modified preference becomes the refresh flag.
        if (AccessToken.getCurrentAccessToken() != null && !ConnectivityHelper.isOffline()) {
            if (CoreApplication.instance.getSharedPreferences().getBoolean("fb_sharing_button", false)) {
                connectFacebook(CoreApplication.instance.getSharedPreferences().getBoolean("profile_modified", false));
            }
        }

        // Twitter is switched back on without any network call when TwitterAuth reports a login
        // and the saved toggle is on.
        if (TwitterAuth.isLoggedIn()) {
            if (CoreApplication.instance.getSharedPreferences().getBoolean("twitter_sharing_button", false)) {
                viewModel.setCategoryRating(ReviewActionsAdapter.SharingTarget.TWITTER, true);
            }
        }
        Thread thread = new Thread(new PreloadTask(ReviewActionsFragment2.this, 12));
        thread.start();
    }

    /**
     * Builds the wine title for the Instagram share text. Without usable corrections (no user
     * vintage, no corrections, or VintageUtils.isLocalOnly) it joins the wine name and year with a
     * space, so name N and year Y give "N Y", or the name alone when the year is empty, and a null
     * name becomes "". With corrections it starts from the corrected winery name. Returns null
     * only when corrections are not used and vintage is null.
     */
    private String buildShareTitle(final UserVintage userVintage, final Vintage vintage) {
        if (userVintage == null || userVintage.getLocal_corrections() == null || VintageUtils.isLocalOnly(userVintage)) {
            if (vintage != null) {
                if (TextUtils.isEmpty(vintage.getYear())) {
                    return vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : "";
                } else
                    return (vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : "") + " " + vintage.getYear();
            }
        } else {
            String title = userVintage.getLocal_corrections().getWinery_name();
            final String usedVintage;
            // When VintageYearUtils.usesLocalYear holds, the year comes from vintage, otherwise
            // from the corrections; a null year is appended as "".
            if (VintageYearUtils.usesLocalYear(userVintage)) {
                usedVintage = vintage != null ? vintage.getYear() : null;
            } else {
                usedVintage = userVintage.getLocal_corrections().getVintage_year();
            }
            // The year is added only when vintage has a non-empty year, even if the corrections
            // carry one.
            if (vintage != null && !TextUtils.isEmpty(vintage.getYear())) {
                title = UrlBuilder.join(title, " ").append(usedVintage != null ? usedVintage : "").toString();
            }
            return title;
        }
        return null;
    }

    /**
     * Opens the store page through the market: scheme and, when no activity handles that scheme,
     * through the web store address.
     */
    private void openStoreListing(String packageId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
            startActivity(intent);
        }
    }

    /**
     * Applies a toggle change and records the outcome in the view model. For Twitter and
     * Instagram, turning a target on while its app is missing leaves it off, shows a toast and
     * opens the store page.
     */
    public void onSharingEnabledChanged(ReviewActionsAdapter.SharingTarget target, boolean isChecked) {
        ReviewActionsAdapter.SharingTarget facebook = ReviewActionsAdapter.SharingTarget.FACEBOOK;
        ReviewActionsAdapter.SharingTarget instagram = ReviewActionsAdapter.SharingTarget.INSTAGRAM;
        ReviewActionsAdapter.SharingTarget twitter = ReviewActionsAdapter.SharingTarget.TWITTER;
        switch (target) {
            case FACEBOOK:
                // Turning Facebook on clears the adapter's error flag and redraws position 2
                // before connectFacebook, whose failure paths can set the flag again.
                if (isChecked) {
                    adapter.facebookError = false;
                    adapter.notifyItemChanged(2);
                    connectFacebook(CoreApplication.instance.getSharedPreferences().getBoolean("profile_modified", false));
                    viewModel.setCategoryRating(facebook, isChecked);
                } else {
                    viewModel.setCategoryRating(facebook, isChecked);
                }
                break;
            case TWITTER:
                if (isChecked) {
                    if (!PackageUtils.isInstalled(getActivity(), "com.twitter.android")) {
                        viewModel.setCategoryRating(twitter, false);
                        CoreApplication.showToast(R.string.app_not_installed);
                        openStoreListing("com.twitter.android");
                        viewModel.setCategoryRating(twitter, false);
                    } else {
                        // A login starts when no Twitter user name is saved or TwitterAuth reports
                        // no session; otherwise the existing session is kept.
                        if (TextUtils.isEmpty(CoreApplication.instance.getSharedPreferences().getString("twitter_user_name", null)) || !TwitterAuth.isLoggedIn()) {
                            helper.login(getActivity(), new ResultCallback<TwitterUserSession>() {
                                @Override
                                public void onSuccess(ApiResult result) {
                                    // The user name is saved before the backend call, so a later
                                    // toggle skips the login even if that call fails.
                                    CoreApplication.instance.getSharedPreferences().edit().putString("twitter_user_name", ((TwitterUserSession) result.data).getUserName()).apply();

                                    AuthSession session = (TwitterUserSession) result.data;

                                    TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();

                                    // The backend receives the Twitter user id and the token and
                                    // secret joined as "token|secret".
                                    ApiClient.getInstance().getService().connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getUserId()), authToken.token + "|" + authToken.secret).enqueue(new Callback<Void>() {
                                        @Override
                                        public void onFailure(Call<Void> call, Throwable throwable) {
                                            Log.e("ReviewActionsFragment", "connectToSocialNetwork failure");
                                            viewModel.setCategoryRating(twitter, false);
                                            CoreApplication.showToast(R.string.error);
                                        }

                                        @Override
                                        public void onResponse(Call<Void> apiCall, Response<Void> apiResponse) {
                                            apiResponse.isSuccessful();
                                            // A non-successful reply turns Twitter off, logs the
                                            // HTTP message and shows the server's error text when
                                            // CommonUtils.parseErrorResponse returns one with an
                                            // error.
                                            if (apiResponse.isSuccessful()) {
                                                viewModel.setCategoryRating(twitter, true);
                                            } else {
                                                Log.w("ReviewActionsFragment", TextBuilder.start("message: ").append(apiResponse.raw().message()).toString());
                                                viewModel.setCategoryRating(twitter, false);
                                                final ErrorResponse errorResponse = CommonUtils.parseErrorResponse(apiResponse);
                                                if (errorResponse != null && errorResponse.getError() != null)
                                                    CoreApplication.showMessage(errorResponse.getError().getMessage());
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(ApiError error) {
                                    // A failed login turns Twitter back off and shows the error's
                                    // message.
                                    viewModel.setCategoryRating(twitter, false);
                                    CoreApplication.showMessage(error.getMessage());
                                }
                            });
                        }
                        // Runs right after the login is started, so Twitter shows as on at once;
                        // the asynchronous callbacks above turn it off later if login or connect
                        // fails.
                        viewModel.setCategoryRating(twitter, true);
                    }
                } else {
                    viewModel.setCategoryRating(twitter, isChecked);
                }
                break;
            case INSTAGRAM:
                if (isChecked) {
                    if (!PackageUtils.isInstalled(getActivity(), "com.instagram.android")) {
                        viewModel.setCategoryRating(instagram, false);
                        CoreApplication.showToast(R.string.app_not_installed);
                        openStoreListing("com.instagram.android");
                        viewModel.setCategoryRating(instagram, false);
                    } else {
                        // An installed Instagram app is enough; no account connection is made.
                        viewModel.setCategoryRating(instagram, isChecked);
                    }
                } else {
                    viewModel.setCategoryRating(instagram, isChecked);
                }
                break;
        }
    }

    private void loadPlace(Place place) {
    }

    /**
     * Fetches the user's offline places only while no place is chosen, caches every one and posts
     * the local ids of the first two to selectedIds. For example, five returned places are all
     * saved, and only the ids of the first and second reach onRecentLocationsLoaded.
     */
    public void loadRecentPlaces() {
        if (viewModel.place.getValue() == null) {
            ApiClient.getInstance().getService().getUserOfflinePlaces(CoreApplication.getUserId()).enqueue(new Callback<List<PlaceBackend>>() {
                @Override
                public void onResponse(@NonNull Call<List<PlaceBackend>> apiCall, @NonNull Response<List<PlaceBackend>> apiResponse) {
                    if (apiResponse.isSuccessful()) {
                        List<PlaceBackend> result = apiResponse.body();
                        ArrayList<Long> recentLocations = new ArrayList<>();

                        // setTransactionSuccessful is reached only after the whole loop and
                        // endTransaction runs in finally, so a save that throws ends the
                        // transaction without marking it successful.
                        DaoProvider.beginTransaction();
                        try {
                            for (PlaceBackend backDto : result) {
                                PlaceCacheHelper.save(backDto, false);
                                if (recentLocations.size() < 2) {
                                    recentLocations.add(backDto.getLocal_id());
                                }
                            }
                            DaoProvider.setTransactionSuccessful();
                        } finally {
                            DaoProvider.endTransaction();
                        }
                        // postValue hands the ids to the selectedIds observer,
                        // onRecentLocationsLoaded.
                        viewModel.selectedIds.postValue(recentLocations);
                    }
                }

                // A failed request leaves the recent-places row as it was.
                @Override
                public void onFailure(@NonNull Call<List<PlaceBackend>> apiCall, @NonNull Throwable throwable) {

                }
            });
        }
    }

    /**
     * Refreshes the token and asks for the profile fields when the SDK holds a current token.
     * Otherwise it starts a login whose result comes back through onActivityResult. A successful
     * refresh below replaces the field with the refreshed token.
     */
    public void connectFacebook(boolean shouldRefresh) {
        refreshRequested = shouldRefresh;
        accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    ReviewActionsFragment2.this.accessToken = accessToken;
                    // The result of the me request goes to a TaskCallback that holds this fragment
                    // and the refreshed token.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, new TaskCallback(ReviewActionsFragment2.this, accessToken, 6));
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException e) {
                    // A refresh failure only sets the error flag and redraws position 2; the
                    // Facebook state in the view model is left as it was.
                    adapter.facebookError = true;
                    adapter.notifyItemChanged(2);
                }
            });
        } else {
            try {
                // The SDK login screen opens with FacebookHelper.READ_PERMISSIONS; an exception is
                // logged and reported to Analytics, and the toggle state is not changed.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookHelper.READ_PERMISSIONS));
            } catch (Exception e) {
                Log.e("ReviewActionsFragment", "Exception", e);
                Analytics.getInstance().logException(e);
            }
        }
    }

    /**
     * Carries out sharing for a saved review and ends by running doneCallback, or leaves that to
     * the Facebook paths. Nothing happens when doneCallback is null or the current user vintage
     * has no review. Twitter and Instagram run independently of Facebook, so the Instagram intent
     * can be sent after doneCallback has already run.
     */
    public static void shareReview(ReviewActionsFragment2 fragment, final ReviewViewModel.DoneCallback doneCallback) {
        if (doneCallback == null)
            return;

        UserVintage userVintage = fragment.viewModel.userVintage.getValue();

        if (userVintage == null || userVintage.getLocal_review() == null)
            return;

        Review review = userVintage.getLocal_review();

        // The three toggle states are saved so that the next onViewCreated restores them.
        CoreApplication.instance.getSharedPreferences().edit().putBoolean("fb_sharing_button", fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.FACEBOOK)).apply();
        CoreApplication.instance.getSharedPreferences().edit().putBoolean("instagram_sharing_button", fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.INSTAGRAM)).apply();
        CoreApplication.instance.getSharedPreferences().edit().putBoolean("twitter_sharing_button", fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.TWITTER)).apply();

        if (fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.TWITTER)) {
            PostReviewOnTwitterWorker.enqueue(review);
        }

        if (fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.FACEBOOK)) {
            // The link points to the user's review only when a user_seo value is saved, a current
            // user exists and that user's visibility equals UserVisibility.none; in every other
            // case it points to the wine page by vintage id.
            String userSeo = CoreApplication.instance.getSharedPreferences().getString("user_seo", "");
            String userLink;
            if (TextUtils.isEmpty(userSeo) || UserProvider.getCurrentUser() == null || !UserVisibility.none.equals(UserProvider.getCurrentUser().getVisibility())) {
                userLink = TextBuilder.start("http://www.wineapp.example/wines/").append(review.getVintageId()).toString();

            } else {
                userLink = ConcatHelper.concat("http://www.wineapp.example/users/", userSeo, "/reviews/").append(review.getId()).toString();
            }
            // Kept so onActivityResult can run it when the feed dialog returns;
            // ShareResultCallback also runs it after a successful share.
            fragment.pendingShareCallback = doneCallback;
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(userLink))
                    .setQuote(review.getNote())
                    .build();

            ShareDialog shareDialog = new ShareDialog(fragment);
            // callbackManager is created once and reused, and onActivityResult relays Facebook
            // results to it.
            if (fragment.callbackManager == null)
                fragment.callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(fragment.callbackManager, new ShareResultCallback(fragment, doneCallback));
            shareDialog.show(content);
        } else {
            // Without Facebook sharing, the done callback runs at once.
            doneCallback.run();
        }
        if (fragment.viewModel.isCategoryRated(ReviewActionsAdapter.SharingTarget.INSTAGRAM)
                && fragment.viewModel.userVintage.getValue() != null) {
            String shareTitle = ReviewShareUtils.buildShareText(fragment.viewModel.userVintage.getValue());
            final Vintage vintage = fragment.viewModel.userVintage.getValue().getLocal_vintage();
            final Winery winery = (vintage != null) ? vintage.getLocal_wine().getLocal_winery() : null;
            final Place place = fragment.viewModel.userVintage.getValue().getPlace();
            final String shareText;

            // An empty note is passed to the text builder as ""; otherwise both calls take the
            // same arguments.
            if (TextUtils.isEmpty(review.getNote())) {
                shareText = fragment.shareTextBuilder.build(FacebookSdk.getApplicationContext(),
                        MatchStatus.Matched,
                        fragment.buildShareTitle(fragment.viewModel.userVintage.getValue(), vintage),
                        (winery != null) ? winery.getName() : null,
                        review.getRating(),
                        (place != null) ? place.getName() : null,
                        shareTitle, "");
            } else {
                shareText = fragment.shareTextBuilder.build(FacebookSdk.getApplicationContext(),
                        MatchStatus.Matched,
                        fragment.buildShareTitle(fragment.viewModel.userVintage.getValue(), vintage),
                        (winery != null) ? winery.getName() : null,
                        review.getRating(),
                        (place != null) ? place.getName() : null,
                        shareTitle,
                        review.getNote());
            }
            // The intent targets the Instagram package with the text and the image URI, and grants
            // read access to that URI.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // getUriForFile throws unless imageFile lies under a path the "soltator.web.app.files"
            // provider declares.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(fragment.getContext(), "soltator.web.app.files", fragment.imageFile));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no activity handles the intent, an error toast is shown.
                fragment.startActivityForResult(shareIntent, 388);
            } catch (ActivityNotFoundException e) {
                CoreApplication.showToast(R.string.error);
            }
        }
    }

    private void onRecentLocationsLoaded(List<Long> recentLocations) {
        // Replaces the adapter's recent places and redraws position 0.
        adapter.recentPlaces = recentLocations;
        adapter.notifyItemChanged(0);
    }

    /**
     * The host context must implement this, as onAttach requires; the instance is passed to the
     * adapter.
     */
    public interface ReviewActionsListener {
        void onPlaceSelected(Long aLong);

        void onLoginRequested();

        void onSharingDone();

        void onShareDismissed();

        void onReviewEdited();

        void onReviewDeleted();
    }

}
