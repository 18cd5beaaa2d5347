package com.soltator.marketsection.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.dispatch.DispatchRunnable;
import app.ixdatix.faq.VintageLoadRunnable;
import app.melveno.VisibilityClickListener;
import app.navigation.AppFlags;
import app.navigation.ScanScreenBuilder;
import soltator.web.app.R;

/**
 * One page of a wine club's mixed case (MixedCasePagerAdapter), filled in from its arguments;
 * the review screen's shared runnable only needs its type.
 */
public class MixedCaseFragment extends Fragment {
    private static final ExecutorService LOAD_EXECUTOR = Executors.newSingleThreadExecutor();

    public MixedCaseFragment() {
        super(R.layout.fragment_mixed_case);
    }

    /** The wine at the page's position: its bottle, name and bottle count, and its first display item; a tap opens its page. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MixedCase mixedCase = (MixedCase) getArguments().getSerializable("mixed_case");
        MixedContent content = mixedCase.contents.get(getArguments().getInt("position"));
        VintageBackend vintage = content.item.vintage;
        ImageView bottle = view.findViewById(R.id.bottle_picture);
        ((TextView) view.findViewById(R.id.name)).setText(getString(R.string.mixed_case_content_line, vintage.getName(), content.quantity));
        if (vintage.image != null && vintage.image.getLocation() != null) {
            new DispatchRunnable(Uri.parse(AppFlags.imageUrl(vintage.image.getLocation())), bottle, 22).run();
        }
        view.setOnClickListener(new VisibilityClickListener(this, vintage, content, mixedCase, getArguments().getString("source"),
                (Analytics.AnalyticsEvent) getArguments().getSerializable("TRACKING_EVENT_ACTION"), (ArrayList) getArguments().getSerializable("EXTRA_TRACKING_ARGS")));
        // The wine's first display item, stored and read back off the main thread.
        LOAD_EXECUTOR.execute(new VintageLoadRunnable(this, vintage, view.findViewById(R.id.highlight_image),
                view.findViewById(R.id.highlight_group), view.findViewById(R.id.highlight_title), view.findViewById(R.id.highlight)));
    }

    /** The case's wines; a wine's reviewer opens their profile. */
    public static class CaseAdapter {
        public final MixedCaseFragment outer;

        public CaseAdapter(MixedCaseFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * Opens the page of one wine of the case, its price highlighted when the case names one, and
     * tracks the tap with the case's tracking arguments.
     */
    public void showMixedCase(VintageBackend vintage, Long priceId, MixedCase mixedCase, View sharedView, String source, Analytics.AnalyticsEvent event, ArrayList<?> trackingArgs) {
        if (getActivity() == null) {
            return;
        }
        if (event != null) {
            Analytics.getInstance().track(event, trackingArgs != null ? trackingArgs.toArray() : new Object[0]);
        }
        ScanScreenBuilder builder = new ScanScreenBuilder(getActivity());
        builder.setVintageId(vintage.getId());
        builder.highlightPrice = priceId != null;
        builder.sharedView = sharedView;
        builder.origin = source;
        builder.open();
    }
}
