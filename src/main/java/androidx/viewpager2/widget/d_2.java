package androidx.viewpager2.widget;

import android.view.View;

import soltator.web.app.R;

/**
 * View binding of the decimal rating row (layout decimal_rating_row): a the row itself (a
 * HorizontalScrollView), c the rating button, d the wishlist toggle.
 */
public class d_2 {
    public final View a;
    public final View c;
    public final View d;

    public d_2(View a, View c, View d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }

    public static d_2 a(View view) {
        return new d_2(view, view.findViewById(R.id.rating_button), view.findViewById(R.id.wishlist_button));
    }
}
