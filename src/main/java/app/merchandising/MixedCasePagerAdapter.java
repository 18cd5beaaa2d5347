/*
 * Supplies one MixedCaseFragment page per entry in the mixed case's contents. Each page receives
 * the whole case, its own position and the tracking data through its argument bundle.
 * instantiateItem and destroyItem keep the fragments map in step with the pages the pager
 * currently holds.
 */
package app.merchandising;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;

import analytics.Analytics;

import java.io.Serializable;
import java.util.ArrayList;

public class MixedCasePagerAdapter extends FragmentPagerAdapter {

    public final String source;

    public final Analytics.AnalyticsEvent trackingEvent;

    public final ArrayList<Serializable> trackingArgs;

    public final MixedCase mixedCase;



    /**
     * Live pages keyed by position: filled in instantiateItem and emptied in destroyItem.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();





    public MixedCasePagerAdapter(FragmentManager frm, MixedCase mixedCase, String source, Analytics.AnalyticsEvent trackingEvent, ArrayList<Serializable> trackingArgs)
    {
        super(frm);

        this.mixedCase = mixedCase;
        this.source = source;
        this.trackingEvent = trackingEvent;
        this.trackingArgs = trackingArgs;
    }


    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. The page
     * is configured entirely through its arguments, which the FragmentManager keeps when it
     * recreates the fragment.
     */
    @Override
    public Fragment getItem(int index) {

        MixedCase mixedCase = this.mixedCase;
        String source = this.source;
        Analytics.AnalyticsEvent trackingEvent = this.trackingEvent;
        ArrayList<Serializable> trackingArgs = this.trackingArgs;

        Bundle bundle = new Bundle();
        bundle.putSerializable("mixed_case", mixedCase);
        bundle.putInt("position", index);
        bundle.putString("source", source);
        bundle.putSerializable("TRACKING_EVENT_ACTION", trackingEvent);
        bundle.putSerializable("EXTRA_TRACKING_ARGS", trackingArgs);

        Fragment mixedCaseFragment = new MixedCaseFragment();
        mixedCaseFragment.setArguments(bundle);


        return mixedCaseFragment;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        this.fragments.remove(position);

        super.destroyItem(container, position, object);
    }



    @Override
    public int getCount() {
        // The page count is the size of contents, so an empty case shows no pages.
        return this.mixedCase.contents.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = (Fragment)super.instantiateItem(container, position);

        this.fragments.put(position, fragment);


        return fragment;
    }
}
