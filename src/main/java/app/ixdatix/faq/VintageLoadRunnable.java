/*
 * Saves a vintage received from the server into the local database, then reads it back as a stored
 * vintage. It turns that vintage into display items, and if there are any, it posts a mode-0
 * ViewUpdateRunnable to the image's view so the first item is shown.
 */
package app.ixdatix.faq;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.navigation.VintageItems;
import app.navigation.VintageMapper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.SpannableTextView;

import database.DaoProvider;

import java.util.List;
import java.util.Objects;

public final class VintageLoadRunnable implements Runnable {

    public final MixedCaseFragment fragment;

    public final VintageBackend vintageBackend;

    public final ImageView image;

    public final Group group;

    public final SpannableTextView text;

    public final View view;

    public VintageLoadRunnable(MixedCaseFragment fragment, VintageBackend vintageBackend, ImageView image, Group group, SpannableTextView text, View view) {
        this.fragment = fragment;
        this.vintageBackend = vintageBackend;
        this.image = image;
        this.group = group;
        this.text = text;
        this.view = view;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        VintageBackend vintageBackend = this.vintageBackend;
        ImageView image = this.image;
        Group group = this.group;
        SpannableTextView text = this.text;
        View view = this.view;
        // Fails fast if the fragment is null, before any database work starts.
        Objects.requireNonNull(fragment);

        try {
            // Storing failures are silently ignored; the lookup below still runs and may find an
            // earlier copy or nothing.
            VintageMapper.storeVintage(vintageBackend, false);
        } catch (Exception ignored) {}
        // The result is cast to Vintage; null means nothing is shown.
        Vintage itemVintage = (Vintage) com.stripe.android.a_2.a(vintageBackend, DaoProvider.vintageDao());
        if (itemVintage != null) {
            List<VintageItems.Item> items = VintageItems.fromVintage(fragment.getResources(), itemVintage, null);
            // The empty check guards the get(0) in ViewUpdateRunnable's mode 0.
            if (!items.isEmpty()) {
                // Posting through the image view queues the view update on that view's UI thread
                // instead of touching views from the thread running this method.
                image.post(new ViewUpdateRunnable(fragment, group, items, image, text, view, 0));
            }
        }
    }
}
