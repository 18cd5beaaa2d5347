package app.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction under the shrunk names the code calls (the library's own BackStackRecord
 * is not public): each operation is handed on to a transaction of the fragment manager.
 */
public class BackStackRecord extends FragmentTransaction {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** replace */
    public BackStackRecord k(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** remove */
    public BackStackRecord j(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** addToBackStack */
    public BackStackRecord d(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int p() {
        return commit();
    }

    @NonNull
    @Override
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        transaction.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }
}
