package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import adapters.MentionsAdapter;
import adapters.MentionsDiffCallback;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.R;
import com.soltator.views.databinding.FragmentMentionsBinding;

import app.dispatch.DispatchRunnable;

import app.fragments.MentionsVisibilityRunnable;

import java.util.List;

/**
 * Mention suggestions. users and expanded are stored on the fragment, so a newly created view
 * starts from the last values set.
 */
public class MentionsFragment extends Fragment {

    public FragmentMentionsBinding binding;
    public MentionsAdapter adapter;

    public MentionsAdapter.MentionListener mentionListener;
    public List<BasicUser> users;
    public boolean expanded;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMentionsBinding.inflate(inflater, container, false);

        adapter = new MentionsAdapter(mentionListener);
        if (users != null) {
            adapter.setItems(users);
        }
        // Apply the expanded state only when it changed
        if (adapter.expanded != expanded) {
            adapter.expanded = expanded;
            DiffUtil.calculateDiff(new MentionsDiffCallback(adapter, expanded), true).dispatchUpdatesTo(adapter);
        }
        fp.a_2 itemDecoration = new fp.a_2(getContext(), 1);
        itemDecoration.j(i2.b_2.c_2.b(getContext(), R.drawable.glass_divider));
        binding.mentionsRecyclerView.addItemDecoration(itemDecoration);
        binding.mentionsRecyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * Ignored until the fragment is added. The update is posted to the list's message queue and
     * applied on the main thread after the current pass.
     */
    public void setUsers(List<BasicUser> users) {
        if (!isAdded()) {
            return;
        }
        this.users = users;
        binding.mentionsRecyclerView.post(new DispatchRunnable(this, users, 12));
    }

    /**
     * Same rules as setUsers: ignored until added, and applied later through a post.
     */
    public void setExpanded(boolean expanded) {
        if (!isAdded()) {
            return;
        }
        this.expanded = expanded;
        binding.mentionsRecyclerView.post(new MentionsVisibilityRunnable(this, expanded));
    }
}
