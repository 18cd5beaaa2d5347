package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

import app.adapters.MentionsAdapter;
import app.callbacks.MentionCallback;
import app.dispatch.DispatchRunnable;
import app.fragments.MentionsVisibilityRunnable;
import soltator.web.app.R;

/**
 * The users found for an @mention typed in a review note, or a hint while nothing is typed after the @.
 * A tapped user goes into the note of the review fragment that holds this one.
 */
public class MentionsFragment extends Fragment {

    public static class Binding {
        public final View root;
        public final RecyclerView mentionsRecyclerView;
        public final View noUsersFound;
        public final View hint;

        Binding(View root) {
            this.root = root;
            this.mentionsRecyclerView = root.findViewById(R.id.mentions_recycler_view);
            this.noUsersFound = root.findViewById(R.id.no_users_found);
            this.hint = root.findViewById(R.id.mention_hint);
        }
    }

    public Binding binding;
    public MentionsAdapter adapter;
    /** Expanded, the list shows every user found; collapsed, at most three rows. */
    public boolean expanded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_mentions, container, false));
        adapter = new MentionsAdapter(new MentionCallback(getParentFragment()));
        binding.mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mentionsRecyclerView.setAdapter(adapter);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    /** A null or empty list shows "no users found" (DispatchRunnable case 12). */
    public void showUsers(List<BasicUser> users) {
        showHint(false);
        if (binding != null) {
            binding.root.post(new DispatchRunnable(this, users, 12));
        }
    }

    public void showHint(boolean show) {
        if (binding != null) {
            binding.hint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the users' rows on the next frame. */
    public void setVisible(boolean visible) {
        if (binding != null) {
            binding.root.post(new MentionsVisibilityRunnable(this, visible));
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (binding != null) {
            ViewGroup.LayoutParams params = binding.mentionsRecyclerView.getLayoutParams();
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : Math.round(150 * getResources().getDisplayMetrics().density);
            binding.mentionsRecyclerView.setLayoutParams(params);
        }
    }
}
