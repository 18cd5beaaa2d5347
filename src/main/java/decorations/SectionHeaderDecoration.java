/*
 * Reserves space above each section-start row and paints one reused TextView there after the rows
 * are drawn. getItemOffsets and onDrawOver ask the callback about each adapter position.
 * drawHeader sets the text and colors, lays the view out at the list's width and at headerHeight,
 * and draws it moved down to the given top. With sticky set, the section of the first visible row
 * also gets its header painted at the top.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;

/**
 * Draws a header above each row that starts a section, in the space it adds above that row. With
 * sticky set, the current section's header stays at the top while its rows scroll under it.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Which rows start a section and what their header shows. The lists name these methods in
     * several ways; each name hands on to the next, so a list overrides the one it uses.
     */
    public interface SectionCallback {
        /**
         * Chain isSectionStart, isHeader, isHeaderAt ends in false, so a callback that overrides
         * none of them marks no rows and no headers appear.
         */
        default boolean isSectionStart(int position) {
            return isHeader(position);
        }

        default boolean isHeader(int position) {
            return isHeaderAt(position);
        }

        default boolean isHeaderAt(int position) {
            return false;
        }

        /**
         * Ends in an empty string, so a section with no text override still draws a blank bar.
         */
        default SpannableString getHeaderText(int position) {
            return createHeaderText(position);
        }

        default SpannableString createHeaderText(int position) {
            return buildHeader(position);
        }

        default SpannableString buildHeader(int position) {
            return new SpannableString("");
        }

        /**
         * Ends in null, which drawHeader reads as keeping the view's current colors.
         */
        default ColorSet getHeaderColorSet(int position) {
            return getHeaderColor(position);
        }

        default ColorSet getHeaderColor(int position) {
            return getColorSet(position);
        }

        default ColorSet getColorSet(int position) {
            return null;
        }

        /** Extra space above the header. */
        default int getHeaderOffset(int position) {
            return getHeaderHeight(position);
        }

        default int getHeaderHeight(int position) {
            return getHeaderMargin(position);
        }

        /**
         * The end of the offset chain; 0 makes the space reserved exactly headerHeight.
         */
        default int getHeaderMargin(int position) {
            return 0;
        }
    }

    public interface Callbacks extends SectionCallback {
    }

    public interface HeaderProvider extends SectionCallback {
        default int getHeaderType(int position) {
            return 0;
        }
    }

    /**
     * In pixels, used both for the space reserved and for the height of the drawn view.
     */
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback callback;
    /**
     * 0 means a plain TextView is built; any other layout must have a TextView as its root, since
     * the inflated view is cast to one.
     */
    private final int headerLayout;
    /**
     * Built once on the first draw and shared by every header, so each draw has to set everything
     * that differs between headers.
     */
    private TextView header;

    public SectionHeaderDecoration(int headerHeight, boolean sticky, SectionCallback callback) {
        this(headerHeight, sticky, callback, 0);
    }

    public SectionHeaderDecoration(int headerHeight, boolean sticky, SectionCallback callback, int headerLayout) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callback = callback;
        this.headerLayout = headerLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as one being removed, get no space.
        if (position != RecyclerView.NO_POSITION && callback.isSectionStart(position)) {
            // E.g. headerHeight 48 and offset 16 reserve 64 px; the header is drawn in the lower
            // 48 and the offset stays blank above it.
            outRect.top = headerHeight + callback.getHeaderOffset(position);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Built here and not in the constructor because a parent is needed to inflate the view or
        // to get a context.
        if (header == null) {
            header = headerLayout != 0
                    ? (TextView) LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false)
                    : new TextView(parent.getContext());
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (callback.isSectionStart(position)) {
                // Clamped so the header never starts above the list: a row top of 20 with height
                // 48 draws at 0, not -28.
                int top = Math.max(0, child.getTop() - headerHeight);
                drawHeader(c, parent, position, top);
            } else if (sticky && i == 0) {
                // the section of the top row keeps its header at the top
                int start = position;
                // Walks back to the first position of the top row's section; it stops at 0 even
                // when 0 starts no section, hence the check below.
                while (start > 0 && !callback.isSectionStart(start)) {
                    start--;
                }
                // When the rows at the top come before any section start, no sticky header is
                // drawn.
                if (callback.isSectionStart(start)) {
                    drawHeader(c, parent, start, 0);
                }
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int top) {
        header.setText(callback.getHeaderText(position));
        ColorSet colors = callback.getHeaderColorSet(position);
        // With a null color set, the view keeps the colors of the last header drawn.
        if (colors != null) {
            header.setBackgroundColor(ContextCompat.getColor(parent.getContext(), colors.background));
            header.setTextColor(ContextCompat.getColor(parent.getContext(), colors.text));
        }
        // Measured and laid out on every draw because the view is never attached to a parent that
        // would do it.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        header.measure(width, height);
        header.layout(0, 0, parent.getWidth(), headerHeight);
        // save and restore keep the translation from carrying over to later drawing on the canvas.
        c.save();
        c.translate(0, top);
        header.draw(c);
        c.restore();
    }
}
