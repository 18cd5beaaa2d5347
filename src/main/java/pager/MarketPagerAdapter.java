/*
 * Supplies the pages of one market section to a ViewPager. The page count and titles come from the
 * callback, and each page fragment is made by the factory from the section, the currency and the
 * page's position.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.navigation.MarketSection;
import fragments.MarketFragment;
import scrolling.ScrollController;

/** The pages of a market section; the callback tells how many there are and their titles. */
public class MarketPagerAdapter extends FragmentStatePagerAdapter {

    public interface Callback {
        int getPageCount();

        CharSequence getPageTitle(int position);
    }

    public final Context context;
    public final ScrollController scroller;
    public final MarketSection section;
    public final String currency;
    public final Callback callback;
    public final MarketFragment.Factory fragmentFactory;

    public MarketPagerAdapter(Context context, FragmentManager fm, ScrollController scroller, MarketSection section,
            String currency, Callback callback, MarketFragment.Factory fragmentFactory) {
        // With this behaviour, only the page on screen is resumed and the other pages are held at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.scroller = scroller;
        this.section = section;
        this.currency = currency;
        this.callback = callback;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public Fragment getItem(int position) {
        // The adapter asks for a new fragment only when it has none for this position; state it
        // saved for a removed page is given back to the new fragment.
        return fragmentFactory.newPage(section, currency, position);
    }

    @Override
    public int getCount() {
        // The count is read again on notifyDataSetChanged, so that call must follow any change to
        // the callback's count.
        return callback.getPageCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return callback.getPageTitle(position);
    }
}
