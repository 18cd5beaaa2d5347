/*
 * Turns a vintage into a list of one Item holding its id, a title and an image address from
 * VintageMapper, and binds such an item into a title view, an image view and a click target.
 */
package app.navigation;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.SpannableTextView;

import app.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Display items of a vintage: a title and a label image.
 */
public class VintageItems {

    public static class Item {
        public final long vintageId;
        public final CharSequence title;
        public final String imageUrl;

        public Item(long vintageId, CharSequence title, String imageUrl) {
            this.vintageId = vintageId;
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    /** The vintage as one item: its name, which holds its year (then the note, when given), and its image. */
    public static List<Item> fromVintage(Resources resources, Vintage vintage, String note) {
        List<Item> items = new ArrayList<>();
        // A null name gives an empty title; with note "x", a name "Name 2015" becomes "Name
        // 2015\nx".
        StringBuilder title = new StringBuilder(vintage.getName() != null ? vintage.getName() : "");
        if (note != null) {
            title.append('\n').append(note);
        }
        android.net.Uri image = VintageMapper.vintageImageUri(vintage);
        // A vintage with no image address gets a null imageUrl, which bind later skips.
        items.add(new Item(vintage.getId(), title.toString(), image != null ? image.toString() : null));
        return items;
    }

    public static void bind(Activity activity, Item item, ImageView image, SpannableTextView title, View clickTarget) {
        title.setText(item.title);
        // With no address, this method leaves the image view untouched.
        if (item.imageUrl != null) {
            ImageLoader.get().load(item.imageUrl).into(image, null);
        }
        clickTarget.setVisibility(View.VISIBLE);
    }
}
