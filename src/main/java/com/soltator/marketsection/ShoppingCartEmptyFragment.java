package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import soltator.web.app.R;

/**
 * Shown in the carts screen when the user has no shopping cart: its message.
 */
public class ShoppingCartEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart_empty, container, false);
    }
}
