package com.soltator.wine_adventure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Chapter;

import soltator.web.app.R;

/**
 * One chapter of a wine adventure: its steps in a list; a locked chapter is covered below its first
 * step by the lock overlay.
 */
public class WineAdventureChapterFragment extends Fragment {
    public Chapter chapter = new Chapter();
    public View rootView;
    public RecyclerView recyclerView;
    public View lockedOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wine_adventure_chapter, container, false);
        recyclerView = rootView.findViewById(R.id.chapter_steps);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lockedOverlay = rootView.findViewById(R.id.locked_overlay);
        return rootView;
    }
}
