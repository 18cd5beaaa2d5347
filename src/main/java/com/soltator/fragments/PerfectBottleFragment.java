/*
 * Shows the bottle photo whose Uri is passed under bottle_shot_image, in the layout given to the
 * base class constructor.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import app.images.ImageLoader;

import soltator.web.app.R;

public class PerfectBottleFragment extends VintageBaseFragment {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public PerfectBottleFragment() {
        super(R.layout.fragment_perfect_bottle);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or a Uri, the view keeps its layout default and nothing is loaded.
        if (getArguments() == null) {
            return;
        }

        Uri uri = getArguments().getParcelable("bottle_shot_image");
        if (uri == null) {
            return;
        }

        ImageView perfectBottleView = view.findViewById(R.id.perfect_bottle);
        RequestCreator fileRequest = ImageLoader.get().load(uri);
        // The placeholder shows while loading and on error. fit defers the load until the view is
        // measured, and centerInside then scales the image down so all of it stays visible.
        fileRequest.noFade();
        fileRequest.placeholder(R.drawable.bottle_placeholder);
        fileRequest.error(R.drawable.bottle_placeholder);
        fileRequest.fit();
        fileRequest.centerInside();
        fileRequest.into(perfectBottleView, null);
    }
}
