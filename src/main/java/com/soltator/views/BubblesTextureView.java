package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The moving bubbles behind a band; a band picks its colours by Scheme.
 */
public class BubblesTextureView extends TextureView {

    /** Colour schemes, named after the app's colours. */
    public enum Scheme {
        BARREL,
        CASETTA,
        CASH,
        GOLDEN,
        GRAPEVINE,
        RUBY
    }

    public BubblesTextureView(Context context) {
        super(context);
    }

    public BubblesTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
