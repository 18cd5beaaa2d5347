package util;

import android.view.View;

import androidx.core.util.Pair;

/**
 * A view and its transition name, as AndroidX's Pair that scene transitions take.
 */
public class SharedElement extends Pair<View, String> {

    public SharedElement(View view, String name) {
        super(view, name);
    }
}
