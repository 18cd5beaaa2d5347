package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixOptions;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiClient;
import checkout.OptionPicker;
import soltator.web.app.R;

/**
 * The wine club's subscription lookups, and the main thread their results are posted to.
 */
public class ListAnimationHelper {
    /** Posts to the main thread. */
    public static final Handler INSTANCE = new Handler(Looper.getMainLooper());
    /** Time between two items of a reveal, in ms. */
    public static final long REVEAL_STEP_DELAY = 150;
    /** The clubs open to sign up. */
    public static final String ixdaTixFilter = IxdaTixHelper.clubsFilter;
    /** The clubs the user can manage. */
    public static final String wineClubsQuery = IxdaTixHelper.clubsFilter;

    /** Hears about a subscription loaded for a screen. */
    public interface SubscriptionCallback {
    }

    public interface Callback extends SubscriptionCallback {
    }

    /**
     * The user's subscription to the club, with its boxes, payment and addresses (a blocking call);
     * null when the user has none or the server does not answer it.
     */
    public static IxdaTixSubscriptionInfo getSubscriptionInfo(IxdaTix club) throws IOException {
        retrofit2.Response subscriptions = ApiClient.getInstance().getService().getIxdaTixUserSubscriptions().execute();
        if (subscriptions.isSuccessful() && subscriptions.body() != null) {
            for (IxdaTixSubscription subscription : (List<IxdaTixSubscription>) subscriptions.body()) {
                if (subscription.ixdaTixId == club.id) {
                    retrofit2.Response info = ApiClient.getInstance().getService().getSubscriptionInfo(club.id, subscription.id).execute();
                    return info.isSuccessful() ? (IxdaTixSubscriptionInfo) info.body() : null;
                }
            }
        }
        return null;
    }

    /** Where the subscription's option stands among the club's options; 0 when it is not there. */
    public static int selectedOptionIndex(IxdaTix club, IxdaTixSubscriptionInfo info) {
        if (club.options != null && info != null && info.selectedOption != null) {
            for (int i = 0; i < club.options.size(); i++) {
                if (club.options.get(i).id == info.selectedOption.id) {
                    return i;
                }
            }
        }
        return 0;
    }

    public static int getSelectedPriceIndex(IxdaTix club, IxdaTixSubscriptionInfo info) {
        return selectedOptionIndex(club, info);
    }

    /**
     * Scrolls the list back so the row at position, moved down by the count of rows added above it,
     * stands where the view stands.
     */
    public static void restoreScroll(RecyclerView recyclerView, View view, int position, int count) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position + count, view != null ? view.getTop() : 0);
        }
    }

    /**
     * Shows the items one step at a time from position on: each step counts one more item shown and
     * tells the list's adapter of it; after the last the target view shows and the scroll comes back
     * to the anchor.
     */
    public static void revealItems(List items, int position, AtomicInteger counter, RecyclerView recyclerView, View anchorView, View targetView, int step) {
        if (step < items.size()) {
            counter.incrementAndGet();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(position + step);
            }
            recyclerView.postDelayed(new ViewRevealTask(items, position, counter, recyclerView, anchorView, targetView, step), REVEAL_STEP_DELAY);
        } else {
            if (targetView != null) {
                targetView.setVisibility(View.VISIBLE);
            }
            recyclerView.post(new ScrollRestoreTask(recyclerView, anchorView, position, counter));
        }
    }

    /** Whether a club's boxes show a shipping line. */
    public static class ShippingInfo {
        public final boolean showShipping;

        public ShippingInfo(boolean showShipping) {
            this.showShipping = showShipping;
        }
    }

    /** Shipping is included in every club's price, which the line tells. */
    public static ShippingInfo getShippingInfo(IxdaTix club) {
        return new ShippingInfo(club.options != null && !club.options.isEmpty());
    }

    public static String getShippingText() {
        return CoreApplication.instance.getString(R.string.wine_club_shipping_included);
    }

    public static void bindPriceDescription(TextView textView, int textRes, IxdaTix club) {
        textView.setText(textView.getContext().getString(textRes, club.name));
    }

    /**
     * One button per option, in the container's first view group; the option at selected is checked,
     * and a tap checks its button and tells the listener its index.
     */
    public static void bindPriceOptions(ViewGroup container, List<IxdaTixOptions> options, int selected, OptionPicker.Listener listener) {
        ViewGroup group = container.getChildCount() > 0 && container.getChildAt(0) instanceof ViewGroup ? (ViewGroup) container.getChildAt(0) : container;
        group.removeAllViews();
        if (options == null) {
            return;
        }
        Context context = container.getContext();
        for (int i = 0; i < options.size(); i++) {
            IxdaTixOptions option = options.get(i);
            RadioButton button = new RadioButton(context);
            String text = context.getString(R.string.wine_club_option_bottles, option.bottleCount);
            if (option.discountAmount != null && option.discountAmount > 0) {
                text += " \u00b7 " + context.getString(R.string.wine_club_save_up_to, String.valueOf(Math.round(option.discountAmount)));
            }
            button.setText(text);
            button.setChecked(i == selected);
            final int index = i;
            button.setOnClickListener(v -> {
                for (int j = 0; j < group.getChildCount(); j++) {
                    ((RadioButton) group.getChildAt(j)).setChecked(j == index);
                }
                listener.onOptionSelected(index);
            });
            group.addView(button);
        }
    }
}
