/*
 * One OnClickListener class serves several click cases. The case number given at construction
 * picks the branch, and target is cast to the type that branch expects.
 */
package clicks;

import android.view.View;

import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;

import styles.WineStyleOption;

/**
 * Click listener of a fragment, chosen by its case number.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public FragmentClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            // Here the target must be the questionnaire fragment, or the cast throws
            // ClassCastException.
            case 9:
                // Questionnaire: red picked.
                ((TasteProfileQuestionnairePreferredStyleFragment) target).bindOptionClicks(view, WineStyleOption.RED);
                return;
            // Any other case number does nothing.
            default:
        }
    }
}
