package feed;

import android.view.View;

import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;

import styles.WineStyleOption;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public FeedClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 13:
                // Questionnaire: white picked.
                ((TasteProfileQuestionnairePreferredStyleFragment) target).bindOptionClicks(view, WineStyleOption.WHITE);
                return;
            default:
        }
    }
}
