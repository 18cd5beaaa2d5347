/*
 * Builds a horizontal strip of 24dp pictures followed by a hidden "+N" text view, which is always
 * the last child. addFriendImage inserts each picture just in front of it, and clear rebuilds the
 * strip with only that view. friendsCount counts pictures added since the last clear, and
 * setMoreCount fills in and shows the text.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.images.ImageLoader;

/**
 * A row of friends' small round pictures, then "+N" for the friends not shown.
 */
public class FriendsView extends LinearLayout {

    public final TextView moreView;
    public int friendsCount;

    public FriendsView(Context context) {
        this(context, null);
    }

    public FriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        moreView = new TextView(context);
        moreView.setVisibility(GONE);
        addView(moreView);
    }

    public void clear() {
        removeAllViews();
        friendsCount = 0;
        moreView.setVisibility(GONE);
        // removeAllViews also detached moreView, so it is added back as the only child for the
        // next pictures to go in front of.
        addView(moreView);
    }

    public void addFriendImage(String url) {
        int size = Util.dpToPx(getContext(), 24.0f);
        ImageView image = new ImageView(getContext());
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = Util.dpToPx(getContext(), 4.0f);
        // Inserting at moreView's index pushes it one place right: with two pictures it sits at
        // index 2, and a third picture takes index 2.
        addView(image, indexOfChild(moreView), params);
        ImageLoader.get().load(url).into(image, null);
        friendsCount++;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public void setMoreCount(long count) {
        moreView.setText("+" + count);
        moreView.setVisibility(VISIBLE);
    }
}
