package app.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.market.WineBand;
import app.navigation.ScanScreenBuilder;

/** Click on a band's header picture, chosen by its case number. */
public final class t6_2 implements View.OnClickListener {
    public final Object target;
    public final ImageView imageView;
    public final int kind;

    public t6_2(Object target, ImageView imageView, int kind) {
        this.target = target;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 15: {
                // The wine the similar wines are like: its page opens from the picture.
                WineBand band = (WineBand) target;
                ScanScreenBuilder builder = new ScanScreenBuilder(band.activity);
                builder.setUserVintage(band.lastVintage);
                builder.sharedView = imageView;
                builder.start();
                break;
            }
            default:
                break;
        }
    }
}
