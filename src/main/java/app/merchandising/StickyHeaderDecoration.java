/*
 * After the list draws, finds the first visible child whose item type matches 3 and paints a
 * header with its parent region's name above it, fading the header in as that child rises toward
 * the top. The header view is inflated once and reused, then rendered into a new bitmap on each
 * draw. The RecyclerView's adapter must be a RegionListAdapter, and the item must have a parent.
 */
package app.merchandising;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.enums.EnumUtils;

/*
*  Draws a header labeling items as belonging to a region
* */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public View headerView;
    public TextView headerText;
    public Paint headerPaint = new Paint();

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Inflated lazily on the first draw, because it needs the RecyclerView's context.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_region, parent, false);
            headerText = (TextView)headerView.findViewById(android.R.id.text1);
        }

        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);

            final int adapterPosition = parent.getChildAdapterPosition(child);
            // A child without an adapter position ends the whole pass, so no header is drawn on
            // that frame.
            if (adapterPosition == RecyclerView.NO_ID) { return; }

            RegionListAdapter.RegionItem regionItem = ((RegionListAdapter)parent.getAdapter()).getItem(adapterPosition);
            // Only the first matching child is handled; the return below ends the loop whether or
            // not a header was drawn.
            if (EnumUtils.matches(3, regionItem.type)) {
                headerText.setText(regionItem.parent.region.name);

                // The header is drawn only while the child's top is less than 150 pixels from the
                // top of the list.
                if (child.getTop() < 150) {
                    int top = child.getTop();

                    // Fade the header in as the item approaches the top
                    float alpha = 1;
                    // Example: a top of 100 gives (150 - 100) / 100 = 0.5; a top of 50 or less,
                    // including a negative one, keeps full opacity.
                    if (top > 50 && top <= 150) {
                        alpha = (float)(150 - top) / 100;
                    }

                    View v = headerView;
                    c.save();

                    // The width is fixed to the list's width, and a height spec of 0 is
                    // UNSPECIFIED, so the header takes its natural height.
                    v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), 0);
                    int height = v.getMeasuredHeight();

                    Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    v.layout(0, 0, parent.getWidth(), height);
                    // Puts the header's bottom edge at the child's top, clamped to 0 so it stays
                    // pinned at the top: a top of 120 with a height of 48 gives 72, and a top of
                    // 30 gives 0.
                    c.translate(0, Math.max(0, child.getTop() - height));
                    v.draw(canvas);

                    // Turns the 0 to 1 fade into a paint alpha: 0.5 gives 127.
                    headerPaint.setAlpha((int) (255 * alpha));
                    c.drawBitmap(bitmap,0, 0, headerPaint);
                    c.restore();
                }
                return;
            }
        }
    }
}
