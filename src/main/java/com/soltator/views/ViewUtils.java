/*
 * Screen measures and toolbar styling for the app's screens. Dip values become float pixels, and a
 * device counts as a tablet by its screen size class. An activity's toolbar is found by walking
 * its view tree from the decor view, then its text children get one shared font. A country code
 * becomes a small rectangle whose colour is fixed by the code.
 */
package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

/**
 * Small view helpers shared by the screens.
 */
public class ViewUtils {
    /**
     * Created once and shared by every toolbar styled here.
     */
    public static final Typeface ACTION_BAR_TYPEFACE = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public static float dipToPixel(Context context, float dip) {
        // Unlike Util.dpToPx this keeps the fraction: 7 dip at density 1.5 gives 10.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static float dipToPixelNew(Context context, float dip) {
        return dipToPixel(context, dip);
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        // Keeps only the size class bits of screenLayout, so the other bits packed into it do not
        // affect the comparison.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the action bar font on the title of the activity's toolbar.
     */
    public static void setActionBarTypeface(Activity activity) {
        setActionBarTypeface(activity, findToolbar(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first in pre-order: each child's whole subtree is searched before its next sibling,
     * and the first Toolbar met wins; null when the tree holds none.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    public static void setActionBarTypeface(Activity activity, Toolbar toolbar) {
        // Nothing to style when the activity has no toolbar.
        if (toolbar == null) {
            return;
        }
        // Only direct children are styled, so a TextView nested deeper keeps its font.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(ACTION_BAR_TYPEFACE);
            }
        }
    }

    /**
     * A flag placeholder for the country: a small rectangle whose colour follows the country
     * code, so different countries are told apart. Null for a missing code.
     */
    public static Drawable getCountryFlagDrawable(Context context, String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        // Lower-casing gives "US" and "us" the same colour; for "us" hashCode is 117*31+115 =
        // 3742, so the hue is 3742 % 360 = 142.
        int hue = Math.abs(countryCode.toLowerCase(Locale.US).hashCode()) % 360;
        ShapeDrawable flag = new ShapeDrawable(new RectShape());
        flag.getPaint().setColor(Color.HSVToColor(new float[]{hue, 0.6f, 0.85f}));
        // The float size is truncated, not rounded: at density 1.5 the flag is 36 by 24 pixels.
        flag.setIntrinsicWidth((int) dipToPixel(context, 24f));
        flag.setIntrinsicHeight((int) dipToPixel(context, 16f));
        // Bounds match the intrinsic size, so the drawable draws at that size without the caller
        // setting them.
        flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
        return flag;
    }
}
