/*
 * Builds a profile's user list from seven section adapters: placeholder, loading, empty, footer,
 * header, users and banner. It offers calls to fill or clear the user section and to show or hide
 * the other sections. Replacing the users runs a DiffUtil pass, while appending mutates the
 * current list and refreshes the whole adapter.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.sectioned.SectionGroup;
import app.userlist.BannerAdapter;
import app.userlist.EmptyAdapter;
import app.userlist.FooterAdapter;
import app.userlist.HeaderAdapter;
import app.userlist.LoadingAdapter;
import app.userlist.PlaceholderAdapter;
import app.userlist.UserAdapter;
import app.userlist.UserDiffCallback;

public class ProfileAdapterGroup extends SectionGroup {
    public BannerAdapter bannerAdapter;
    public EmptyAdapter emptyAdapter;
    public FooterAdapter footerAdapter;
    public HeaderAdapter headerAdapter;
    public LoadingAdapter loadingAdapter;
    public PlaceholderAdapter placeholderAdapter;
    public UserAdapter userAdapter;

    /**
     * Sections are appended to the inherited sections list in the fixed order placeholder,
     * loading, empty, footer, header, users, banner, and each is also kept in its own field for
     * the show and hide calls.
     */
    public ProfileAdapterGroup(FragmentActivity fragmentActivity, Fragment fragment) {
        PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter(this, fragmentActivity, false);
        this.placeholderAdapter = placeholderAdapter;
        this.sections.add(placeholderAdapter);
        LoadingAdapter loadingAdapter = new LoadingAdapter(this, fragmentActivity, false);
        this.loadingAdapter = loadingAdapter;
        this.sections.add(loadingAdapter);
        EmptyAdapter emptyAdapter = new EmptyAdapter(this, fragmentActivity, fragment, false);
        this.emptyAdapter = emptyAdapter;
        this.sections.add(emptyAdapter);
        FooterAdapter footerAdapter = new FooterAdapter(this, fragmentActivity, false);
        this.footerAdapter = footerAdapter;
        this.sections.add(footerAdapter);
        HeaderAdapter headerAdapter = new HeaderAdapter(this, fragmentActivity, false);
        this.headerAdapter = headerAdapter;
        this.sections.add(headerAdapter);
        UserAdapter userAdapter = new UserAdapter(this, fragmentActivity);
        this.userAdapter = userAdapter;
        this.sections.add(userAdapter);
        BannerAdapter bannerAdapter = new BannerAdapter(this, fragmentActivity, false);
        this.bannerAdapter = bannerAdapter;
        this.sections.add(bannerAdapter);
    }

    /**
     * With replace true the new list is swapped in and a diff with move detection is dispatched,
     * so only changed rows update. With replace false the entries are appended and the whole
     * adapter is refreshed; appending 20 entries to 40 gives 60 and one notifyDataSetChanged.
     */
    public void setUsers(List<UserAdapter.ResultEntry> list, boolean replace) {
        if (replace) {
            UserAdapter userAdapter = this.userAdapter;
            List<UserAdapter.ResultEntry> oldList = userAdapter.items;
            // The field is reassigned before the diff runs while the callback keeps the old list,
            // and from now on the caller's list is the adapter's list, so a later append adds into
            // it.
            userAdapter.items = list;
            DiffUtil.calculateDiff(new UserDiffCallback(userAdapter, oldList, list), true).dispatchUpdatesTo(userAdapter.listUpdateCallback);
            return;
        }
        UserAdapter appendAdapter = this.userAdapter;
        Objects.requireNonNull(appendAdapter);
        // items must be non-null and mutable here; addAll on an unmodifiable list throws
        // UnsupportedOperationException.
        appendAdapter.items.addAll(list);
        appendAdapter.adapter.notifyDataSetChanged();
    }

    public void clearUsers() {
        UserAdapter userAdapter = this.userAdapter;
        List<UserAdapter.ResultEntry> list = userAdapter.items;
        // A null items list is left as it is, and no notification is sent.
        if (list != null) {
            list.clear();
            userAdapter.adapter.notifyDataSetChanged();
        }
    }

    public void setPlaceholderVisible(boolean visible) {
        if (visible) {
            this.placeholderAdapter.show();
        } else {
            this.placeholderAdapter.hide();
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            this.loadingAdapter.show();
        } else {
            this.loadingAdapter.hide();
        }
    }

    /** The loading row of a page being loaded. */
    public void setLoading(boolean loading) {
        setLoadingVisible(loading);
    }

    public void setEmptyVisible(boolean visible) {
        if (visible) {
            this.emptyAdapter.show();
        } else {
            this.emptyAdapter.hide();
        }
    }

    public void setBannerVisible(boolean visible) {
        if (visible) {
            this.bannerAdapter.show();
        } else {
            this.bannerAdapter.hide();
        }
    }
}
