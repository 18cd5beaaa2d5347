/*
 * Reapplies highlight styling to an Editable for either a review text activity (kind 0) or a
 * decimal review fragment (any other kind). Each run first removes existing spans through
 * TextDecorator. It then gives every highlight range a medium-font span and a colour span, and
 * lets TextDecorator apply its own spans. The work is synchronized on the owning screen, so two
 * runs for the same owner never interleave span changes.
 */
package app.listeners2;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.navigation.TextDecorator;
import app.navigation.TextHighlighter;
import com.soltator.activities.ReviewTextActivity;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.views.SpannableTextView;

import java.util.List;

import soltator.web.app.R;

public final class TextSpanRunnable implements Runnable {
    /**
     * Picks the branch in run(). target must match it: a ReviewTextActivity for 0, a
     * DecimalReviewFragment otherwise.
     */
    public final int kind;

    public final Object target;

    public final Editable text;

    public final List highlights;

    /**
     * Only element 0 is read, after the spans are set.
     */
    public final long[] startTime;

    public TextSpanRunnable(Object obj, Editable editable, List list, long[] times, int i) {
        this.kind = i;
        this.target = obj;
        this.text = editable;
        this.highlights = list;
        this.startTime = times;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReviewTextActivity activity = (ReviewTextActivity) this.target;
                Editable editable = this.text;
                List list = this.highlights;
                long[] times = this.startTime;
                // Locking on the activity serializes this pass with any other code synchronized on
                // the same instance.
                synchronized (activity) {
                    // Old spans are cleared first, so ranges from an earlier pass don't stay
                    // styled.
                    TextDecorator.getInstance().removeSpans(editable);
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // A bad highlight, such as an end past the text length, throws inside
                            // setSpan. The empty catch skips it and keeps styling the rest.
                            TextHighlighter.Highlight highlight = (TextHighlighter.Highlight) list.get(i);
                            editable.setSpan(new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(activity.getBaseContext(), R.font.graphik_medium)), highlight.start, highlight.end, 33);
                            editable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(highlight.kind.getColorResourceId())), highlight.start, highlight.end, 33);
                        } catch (Exception unused) {
                        }
                    }
                    // applySpans runs after the highlight loop, so its spans are added on top of
                    // the highlight styling.
                    TextDecorator.getInstance().applySpans(activity, editable);
                }
                System.currentTimeMillis();
                long started = times[0];
                return;
            }
            default: {
                DecimalReviewFragment decimalReviewFragment = (DecimalReviewFragment) this.target;
                Editable editable2 = this.text;
                List list2 = this.highlights;
                long[] times2 = this.startTime;
                synchronized (decimalReviewFragment) {
                    TextDecorator.getInstance().removeSpans(editable2);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        try {
                            TextHighlighter.Highlight highlight2 = (TextHighlighter.Highlight) list2.get(i2);
                            // Once the fragment is detached, getActivity() is null and the loop
                            // stops. The remaining highlights stay unstyled, but applySpans below
                            // still runs.
                            if (decimalReviewFragment.getActivity() == null) {
                                break;
                            }
                            editable2.setSpan(new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(decimalReviewFragment.getActivity().getBaseContext(), R.font.graphik_medium)), highlight2.start, highlight2.end, 33);
                            editable2.setSpan(new ForegroundColorSpan(decimalReviewFragment.getResources().getColor(highlight2.kind.getColorResourceId())), highlight2.start, highlight2.end, 33);
                        } catch (Exception unused2) {
                        }
                    }
                    TextDecorator.getInstance().applySpans(decimalReviewFragment.getContext(), editable2);
                }
                System.currentTimeMillis();
                long started2 = times2[0];
                return;
            }
        }
    }
}
