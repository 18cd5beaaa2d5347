package androidx.fragment.app;

/**
 * FragmentPagerAdapter under its shrunk name: a() is the page fragment at a position.
 */
@SuppressWarnings("deprecation")
public abstract class y_2 extends FragmentPagerAdapter {
    public y_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
