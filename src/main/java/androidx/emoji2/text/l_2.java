package androidx.emoji2.text;

import android.view.View;

import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.fragments.ProfileOnboardingPagerFragment;

import app.market.ProfileMarketBand;
import app.navigation.OnboardingFlags;

/** Deferred task of a screen, chosen by its case number. */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                // Off the main thread: the loading row was shown, so the next band of the
                // market's order loads; its row goes in above the loading row when it has data.
                app.merchandising.MerchandizingAdapter adapter = (app.merchandising.MerchandizingAdapter) target;
                app.bands.BandType type = null;
                ixdatix.BaseBand band = null;
                synchronized (adapter) {
                    // The wine club banner is the feed's top band: it loads first, once until the
                    // market is refreshed (its load sets loaded; the band checks the club itself).
                    if (!adapter.topBandSection.loaded) {
                        type = app.bands.BandType.WINE_CLUB_BANNER;
                        band = adapter.topBandSection;
                    }
                    while (band == null && !adapter.orderedViewTypes.isEmpty()) {
                        type = adapter.orderedViewTypes.remove(0);
                        band = adapter.sections.get(type);
                    }
                }
                if (band == null) {
                    // Every band is through: the loading row goes, unless the last band's
                    // result took it already.
                    adapter.mainHandler.post(() -> {
                        int last = adapter.getItemCount() - 1;
                        if (last >= 0 && app.bands.BandType.LOADING.equals(adapter.getItemType(last))) {
                            adapter.removeLoadingItem();
                        }
                    });
                    break;
                }
                app.merchandising.RatingUpdateCallback callback = new app.merchandising.RatingUpdateCallback(adapter, type);
                try {
                    band.loadData(callback);
                } catch (Exception e) {
                    callback.onError();
                }
                break;
            }
            case 20: {
                // Off the main thread: whether the page's step is done; a done step shows its
                // mark in place of the button.
                ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) target;
                boolean done = page.actionType != null && OnboardingFlags.isCompleted(page.actionType);
                View button = page.actionButton;
                if (button != null) {
                    button.post(() -> {
                        page.completeView.setVisibility(done ? View.VISIBLE : View.GONE);
                        page.actionButton.setVisibility(done ? View.GONE : View.VISIBLE);
                    });
                }
                break;
            }
            case 19:
                // ProfileScreenFragment: the buy-wishlist band loaded, it shows.
                ((ProfileMarketBand) target).show();
                break;
            case 17:
                // On the main thread, once the order summary's club has loaded.
                ((IxdaTixOrderSummaryActivity) target).bindClub();
                break;
            case 11: {
                // TopListsDetailsActivity: the banner is shown (or the wait is over); the postponed
                // enter transition starts once.
                com.soltator.activities.TopListsDetailsActivity activity = (com.soltator.activities.TopListsDetailsActivity) target;
                if (activity.transitionReady.compareAndSet(false, true)) {
                    activity.supportStartPostponedEnterTransition();
                }
                return;
            }
            default:
                break;
        }
    }
}
