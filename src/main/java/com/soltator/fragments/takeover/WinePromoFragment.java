package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import soltator.web.app.R;

/** A wine promotion taking over the screen; its text names the country's community manager. */
public class WinePromoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wine_promo, container, false);
    }
}
