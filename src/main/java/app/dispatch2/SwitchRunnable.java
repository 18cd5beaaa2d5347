/*
 * Runs one of several unrelated UI, network and data actions, chosen by the integer kind given at
 * construction. Each branch casts target and argument to the types that branch expects, so the
 * creator must pair kind with matching objects or run() fails with a ClassCastException. Most
 * branches hand results to callbacks, views, image requests or LiveData. Kind 11, and any value
 * above 10, rotates a banner and reposts itself every two seconds. Instances hold no mutable
 * state, so one can be posted to a view or an executor and run as often as needed.
 */
package app.dispatch2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.UserRepository;
import app.adventure.ScrollEndListener;
import app.dispatch3.TaskRunnable;
import app.events.Event;
import app.events.EventSubscriber;
import app.explore.BannerHolder;
import app.images.ImageLoader;
import app.navigation.CartRepository;
import app.navigation.RegionCache;
import app.navigation.SnapshotHelper;
import app.navigation.VintageMapper;
import app.profile.UserHeaderHolder;
import reviews.ReviewSectionAdapter.ActionBarHolder;
import reviews.ReviewListPresenter;
import app.snapshot.Snapshot;

import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.jsonModels.CountryManager;
import com.soltator.marketsection.ids.R$drawable;
import com.soltator.marketsection.ids.R$id;
import com.soltator.marketsection.ids.R$string;
import com.soltator.marketsection.ShoppingCartEmptyFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 through 10 have their own case, and every other value
     * takes the default banner branch.
     */
    public final int kind;

    /**
     * First operand of the chosen branch; its runtime type must match what that case casts it to.
     */
    public final Object target;
    /**
     * Second operand, cast per branch just like target.
     */
    public final Object argument;

    public SwitchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so exactly one branch runs per call.
        switch (this.kind) {
            case 0: {
                ResultDispatcher helper = (ResultDispatcher) this.target;
                String query = (String) argument;
                // Reports the query with a fresh empty list, so the callback sees no results
                // rather than null.
                helper.callback.onResult(query, new ArrayList<>(0));
                return;
            }
            case 1: {
                // The map entry's key must be an EventSubscriber; the entry's value is ignored and
                // the event comes from argument.
                Map.Entry entry = (Map.Entry) this.target;
                Event value = (Event) argument;
                ((EventSubscriber) entry.getKey()).onEvent(value);
                return;
            }
            case 2: {
                FindFriendsActivity friends = (FindFriendsActivity) this.target;
                String query = (String) argument;
                // Forwards the query text to the activity's friends fragment as though it had been
                // typed.
                friends.friendsFragment.onQueryTextChange(query);
                return;
            }
            case 3: {
                Activity activity = (SendgridActivity) this.target;
                Intent data = (Intent) argument;
                Objects.requireNonNull(activity);
                // Read the tracking link's redirect target without following it and open it in this app.
                HttpURLConnection connection = null;
                try {
                    // A null data string makes startsWith throw, which the catch below turns into
                    // finish().
                    String dataString = data.getDataString();
                    // Only links under the tracking prefix are resolved; any other link just
                    // closes the activity.
                    if (!dataString.startsWith(SendgridActivity.trackingUrl)) {
                        activity.finish();
                        return;
                    }
                    connection =
                            (HttpURLConnection) new URL(dataString).openConnection();
                    // With redirects off, the response keeps its Location header instead of the
                    // connection silently moving to the target.
                    connection.setInstanceFollowRedirects(false);
                    // A missing Location header gives new URL(null), which throws
                    // MalformedURLException and ends in finish() through the catch.
                    Intent intent =
                            new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                            new URL(connection.getHeaderField("Location"))
                                                    .toString()));
                    // Limiting the intent to this app's package keeps the resolved link from
                    // opening in another app.
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {
                    // Network, parsing or launch failures all just close the activity, with no
                    // error shown.
                    activity.finish();
                } finally {
                    // Runs on every path after the connection exists, including the early-return
                    // and failure paths, so the socket is released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 4: {
                ReviewListPresenter presenter = (ReviewListPresenter) this.target;
                ActionBarHolder holder = (ActionBarHolder) argument;
                // The flag is set before the post, so it is already true when the posted task
                // runs.
                presenter.scheduled = true;
                holder.view.post(new androidx.core.widget.d_2(presenter, 9));
                return;
            }
            case 5: {
                RegionPageDetailActivity.RegionCallback callback =
                        (RegionPageDetailActivity.RegionCallback) this.target;
                retrofit2.Response response = (retrofit2.Response) argument;
                Objects.requireNonNull(callback);
                RegionBackend region = (RegionBackend) response.body();
                // The region body is cached first, then handed to the UI thread through
                // app.dispatch3's TaskRunnable with kind 8.
                RegionCache.put(region);
                callback.this$0.runOnUiThread(new TaskRunnable(callback, region, 8));
                return;
            }
            case 6: {
                ShoppingCartActivity.CartsCallback callback = (ShoppingCartActivity.CartsCallback) this.target;
                ArrayList carts = (ArrayList) argument;
                // Loading ends before the branch on cart count, whatever the result is.
                callback.this$0.setLoading(false);
                String title;
                // One cart opens it directly under the singular title, and the close icon is not
                // set on this path; several carts show the overview fragment, and none shows the
                // empty fragment.
                if (carts.size() == 1) {
                    CartBackend backend =
                            CartRepository.getCart(((CartBackend) carts.get(0)).id);
                    title =
                            callback.this$0.getString(R$string.shopping_cart);
                    callback.this$0.showCart(backend, false);
                } else if (carts.size() > 1) {
                    ActionBar bar = callback.this$0.actionBar;
                    if (bar != null) {
                        bar.setHomeAsUpIndicator(R$drawable.ic_close_white_24dp);
                    }

                    title =
                            callback.this$0.getString(R$string.shopping_carts);
                    FragmentManager supportFragmentManager =
                            callback.this$0.getSupportFragmentManager();
                    FragmentTransaction transaction =
                            supportFragmentManager.beginTransaction();
                    transaction.replace(
                            R$id.fragment_container,
                            new ShoppingCartsOverviewFragment(),
                            null);
                    transaction.commit();
                    ShoppingCartActivity cartActivity = callback.this$0;
                    // Only the multi-cart path notifies the overview callback after committing the
                    // fragment.
                    cartActivity.overviewCallback.onShown(cartActivity);
                } else {
                    ActionBar bar = callback.this$0.actionBar;
                    if (bar != null) {
                        bar.setHomeAsUpIndicator(R$drawable.ic_close_white_24dp);
                    }

                    title =
                            callback.this$0.getString(R$string.shopping_carts);
                    FragmentManager supportFragmentManager =
                            callback.this$0.getSupportFragmentManager();
                    FragmentTransaction transaction =
                            supportFragmentManager.beginTransaction();
                    transaction.replace(
                            R$id.fragment_container,
                            new ShoppingCartEmptyFragment(),
                            null);
                    transaction.commit();
                }

                // Each branch above assigns title, so the action bar always gets one of the two
                // strings.
                ActionBar bar = callback.this$0.actionBar;
                if (bar != null) {
                    bar.setTitle(title);
                    ViewUtils.setActionBarTypeface(
                            callback.this$0);
                }

                return;
            }
            case 7: {
                UserHeaderHolder holder = (UserHeaderHolder) this.target;
                CountryManager countryManager = (CountryManager) argument;
                holder.aliasView.setText(countryManager.user.getAlias());
                WineImageBackend image = countryManager.user.image;
                // An avatar is requested only when the user has an image and a URL can be picked
                // from its variations; otherwise the avatar view keeps its current visibility.
                if (image != null &&
                        VintageMapper.getImageUrl(image.variations) != null) {
                    RequestCreator request =
                            ImageLoader.get().load(VintageMapper.getImageUrl(countryManager.user.image.variations));
                    // fit() and centerCrop() size and crop to the view; the placeholder is shown
                    // both while loading and on error.
                    request.fit();
                    request.centerCrop();
                    request.placeholder(PicassoHelper.getUserPlaceholderImage());
                    Transformation profileImageTransformation =
                            PicassoHelper.profileImageTransformation;
                    request.transform(profileImageTransformation);
                    request.error(PicassoHelper.getUserPlaceholderImage());
                    request.into(holder.avatarView, null);
                    holder.avatarView.setVisibility(View.VISIBLE);
                }

                // The content is revealed and the spinner hidden even when no avatar was
                // requested.
                AnimationUtils.showView(holder.contentView);
                holder.loadingView.setVisibility(View.GONE);
                return;
            }
            case 8: {
                Uri uri = (Uri) this.target;
                ImageView imageView = (ImageView) argument;
                // noFade() skips the fade-in, and centerInside() with fit() scales the image to
                // lie wholly inside the view.
                RequestCreator request = ImageLoader.get().load(uri);
                request.noFade();
                request.centerInside();
                request.fit();
                request.into(imageView, null);
                return;
            }
            case 9: {
                UserRepository.UserLiveData liveData = (UserRepository.UserLiveData) this.target;
                UserBackend user = (UserBackend) argument;
                Objects.requireNonNull(liveData);
                // postValue delivers the converted user to observers on the main thread, so this
                // may run on a background thread.
                liveData.postValue(UserRepository.toUser(user));
                return;
            }
            case 10: {
                FlurpActivity activity = (FlurpActivity) this.target;
                ViewGroup container = (ViewGroup) argument;
                Objects.requireNonNull(activity);
                // The container is captured before scrolling starts, so the snapshot shows the
                // content as it was.
                Snapshot helper = new SnapshotHelper().capture(activity, container, 1);
                ScrollEndListener listener = new ScrollEndListener(activity, helper);
                // With a single value, ObjectAnimator reads the current scrollY as its start and
                // scrolls to 0 over 500 ms; the listener receives the snapshot when the scroll
                // ends.
                ObjectAnimator animator = ObjectAnimator.ofInt(activity.scrollView,
                        "scrollY", new int[] {0}).setDuration(500);
                animator.addListener(listener);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                return;
            }
            default: {
                BannerHolder holder = (BannerHolder) this.target;
                ViewAnimator viewAnimator = (ViewAnimator) argument;
                Objects.requireNonNull(holder);
                // Show the next view and schedule the following switch in two seconds.
                viewAnimator.showNext();
                // Reposting with kind 11 lands back in this default branch, so the view flips to
                // its next child every 2000 ms for as long as the queue keeps running the task.
                viewAnimator.postDelayed(new SwitchRunnable(holder, viewAnimator, 11),
                        2000);
                return;
            }
        }
    }
}
