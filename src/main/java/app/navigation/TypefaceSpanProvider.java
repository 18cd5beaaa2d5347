/*
 * Factory that ignores its scope and parameters and returns a new CustomTypefaceSpan on each call,
 * using the medium font loaded through FontLoader with the application context.
 */
package app.navigation;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import di.FactoryScope;
import di.InstanceFactory;
import fonts.FontLoader;

public final class TypefaceSpanProvider implements InstanceFactory {
    public static final TypefaceSpanProvider instance = new TypefaceSpanProvider();

    @Override
    public final Object create(FactoryScope scope, androidx.lifecycle.g0_2 parameters) {
        return new SpannableTextView.CustomTypefaceSpan(FontLoader.getFont(CoreApplication.instance, R.font.graphik_medium));
    }
}
