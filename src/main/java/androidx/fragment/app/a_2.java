package androidx.fragment.app;

/**
 * FragmentManager's transaction (BackStackRecord) under its shrunk name: new a_2(manager) begins
 * one; commit hands its operations to a real record of that manager.
 */
public final class a_2 extends FragmentTransaction {
    public final FragmentManager manager;

    public a_2(FragmentManager manager) {
        super(manager.getFragmentFactory(), manager.getHost() != null ? manager.getHost().getContext().getClassLoader() : null);
        this.manager = manager;
    }

    @Override
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        super.doAddOp(containerViewId, fragment, tag, opcmd);
        fragment.mFragmentManager = manager;
    }

    /** replace */
    public FragmentTransaction k(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    /** commit */
    public int p() {
        return commit();
    }

    /** add */
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment);
    }

    /** commitAllowingStateLoss */
    public int e() {
        return commitAllowingStateLoss();
    }

    /** remove */
    public FragmentTransaction j(Fragment fragment) {
        return remove(fragment);
    }

    /** show */
    public FragmentTransaction t(Fragment fragment) {
        return show(fragment);
    }

    /** hide */
    public FragmentTransaction s(Fragment fragment) {
        return hide(fragment);
    }

    /** addToBackStack */
    public FragmentTransaction d(String name) {
        return addToBackStack(name);
    }

    private BackStackRecord record() {
        BackStackRecord record = new BackStackRecord(manager);
        record.mOps.addAll(mOps);
        record.mEnterAnim = mEnterAnim;
        record.mExitAnim = mExitAnim;
        record.mPopEnterAnim = mPopEnterAnim;
        record.mPopExitAnim = mPopExitAnim;
        record.mTransition = mTransition;
        record.mAddToBackStack = mAddToBackStack;
        record.mName = mName;
        record.mReorderingAllowed = mReorderingAllowed;
        if (mCommitRunnables != null) {
            for (Runnable runnable : mCommitRunnables) {
                record.runOnCommit(runnable);
            }
        }
        return record;
    }

    @Override
    public int commit() {
        return record().commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return record().commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        record().commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        record().commitNowAllowingStateLoss();
    }
}
