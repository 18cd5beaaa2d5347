/*
 * Loads the vintage named by the intent and closes at once when it is not in the local database.
 * Otherwise it shows the photo and sets the wishlist checkbox from the current user's entry for
 * that vintage. The Listener carries the caller's "from" extra into VintageWishlistToggleListener,
 * together with the vintage and that entry.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.images.ImageLoader;
import app.listeners2.VintageWishlistToggleListener;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * A wine's photo on the whole screen (extras image_uri, VINTAGE_ID, from) with its wishlist
 * toggle.
 */
public class ShowImageActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4;

    /** Where the photo was opened from; the wishlist is tracked with it. */
    public static class Listener {
        public final String origin;

        public Listener(String origin) {
            this.origin = origin;
        }
    }

    public CheckBox wishlistToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing VINTAGE_ID extra reads as 0 here.
        Vintage vintage = DaoProvider.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0L));
        if (vintage == null) {
            finish();
            // Returning before setContentView means a finishing screen sets up no views or
            // listeners.
            return;
        }
        setContentView(R.layout.activity_show_image);
        String image = getIntent().getStringExtra("image_uri");
        ImageView imageView = findViewById(R.id.image);
        if (image != null) {
            ImageLoader.get().load(Uri.parse(image)).into(imageView, null);
        }
        // Only the first of the current user's entries for this vintage is taken; the result is
        // null when the user has none.
        UserVintage userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Vintage_id.eq(vintage.getId())).limit(1).unique();
        wishlistToggle = findViewById(R.id.wishlist_toggle);
        // The box is checked only when that entry exists and carries a wishlist time.
        wishlistToggle.setChecked(userVintage != null && userVintage.getWishlisted_at() != null);
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // it.
        wishlistToggle.setOnCheckedChangeListener(new VintageWishlistToggleListener(vintage, new Listener(getIntent().getStringExtra("from")), userVintage));
    }
}
