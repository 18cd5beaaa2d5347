package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

/**
 * Icons and colours of the decimal rating button.
 */
public class ReviewViewHelper {

    public static Drawable getGradientDecimalIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_decimal_rating);
    }

    /** Red below 3, amber below 4, green from 4 up. */
    public static ColorStateList getIconTintForRating(Float rating) {
        float value = rating == null ? 0f : rating;
        return ColorStateList.valueOf(value < 3f ? Color.rgb(0xC6, 0x28, 0x28) : value < 4f ? Color.rgb(0xEF, 0x8F, 0x00) : Color.rgb(0x2E, 0x7D, 0x32));
    }

    /** The review's author: alias on the name view; the images keep their placeholders. */
    public static void setUserNameAndBadge(Long reviewLocalId, android.widget.TextView alias, android.widget.ImageView profileImage, android.widget.ImageView vintageImage) {
        com.soltator.databasemanager.vivinomodels.Review review = database.DaoProvider.getReviewDao().load(reviewLocalId);
        com.soltator.databasemanager.vivinomodels.User user = review != null && review.getUserId() != null
                ? database.DaoProvider.getUserDao().load(review.getUserId()) : null;
        alias.setText(user != null && user.getAlias() != null ? user.getAlias() : "");
    }
}
