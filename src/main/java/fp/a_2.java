package fp;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * DividerItemDecoration under its shrunk name: j() sets the divider drawable.
 */
public class a_2 extends DividerItemDecoration {
    public a_2(Context context, int orientation) {
        super(context, orientation);
    }

    public void j(Drawable drawable) {
        setDrawable(drawable);
    }
}
