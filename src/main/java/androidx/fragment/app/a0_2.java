package androidx.fragment.app;

/**
 * FragmentStatePagerAdapter under its shrunk name: a() is the page fragment at a position.
 */
@SuppressWarnings("deprecation")
public abstract class a0_2 extends FragmentStatePagerAdapter {
    public a0_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
