/*
 * Supplies a text span for the tag named "small": the regular font at the small text size
 * dimension. b reports that single tag name, and d returns the span for it and null for any other
 * tag.
 */
package app.navigation;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.Collection;
import java.util.Collections;

public class FontSpanProvider extends br.h_2 {
    public Context context;

    public FontSpanProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object d(sq.f_2 config, androidx.lifecycle.g0_2 props, wq.d_2 tag) {
        // The comparison is case-sensitive, so a tag named "SMALL" gets null.
        if ("small".equals(tag.name())) {
            return new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(this.context, R.font.graphik_regular), Float.valueOf(this.context.getResources().getDimension(R.dimen.small_text_size)));
        }
        return null;
    }

    @Override
    public Collection<String> b() {
        return Collections.singleton("small");
    }
}
