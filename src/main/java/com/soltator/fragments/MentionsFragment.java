package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.BasicUser;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * The users found for an @mention typed in a review note, or a hint while nothing is typed after the @.
 */
public class MentionsFragment extends Fragment {
    public ListView listView;
    public View hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mentions, container, false);
        listView = view.findViewById(R.id.mention_users);
        hintView = view.findViewById(R.id.mention_hint);
        return view;
    }

    /** A null list clears it. */
    public void showUsers(List<BasicUser> users) {
        List<String> aliases = new ArrayList<>();
        if (users != null) {
            for (BasicUser user : users) {
                aliases.add("@" + user.alias);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, aliases));
        showHint(false);
    }

    public void showHint(boolean show) {
        hintView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
