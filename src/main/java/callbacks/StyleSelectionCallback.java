/*
 * A Runnable that passes its stored style to the fragment's listener when run. It keeps the
 * fragment rather than the listener, so the listener is looked up at the moment it runs.
 */
package callbacks;

import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;

import styles.WineStyleOption;

/**
 * Hands the picked style to the questionnaire's host once the pick's animation ended.
 */
public final class StyleSelectionCallback implements Runnable {
    public final TasteProfileQuestionnairePreferredStyleFragment fragment;
    public final WineStyleOption style;

    public StyleSelectionCallback(TasteProfileQuestionnairePreferredStyleFragment fragment, WineStyleOption style) {
        this.fragment = fragment;
        this.style = style;
    }

    @Override
    public void run() {
        // If no listener is attached when this runs, the pick is dropped without notice.
        if (fragment.listener != null) {
            fragment.listener.onStyleSelected(style);
        }
    }
}
