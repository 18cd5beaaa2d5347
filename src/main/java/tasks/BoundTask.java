package tasks;

import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;

import questionnaire.PriceRangeOption;

/**
 * Deferred task bound to a screen and a value, chosen by its case number.
 */
public final class BoundTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int caseId;

    public BoundTask(Object target, Object value, int caseId) {
        this.target = target;
        this.value = value;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 14: {
                // Questionnaire: the confirmed price range goes to the host.
                TasteProfileQuestionnairePriceRangeFragment fragment = (TasteProfileQuestionnairePriceRangeFragment) target;
                PriceRangeOption option = (PriceRangeOption) value;
                if (fragment.listener != null) {
                    fragment.listener.onPriceRangeSelected(option.getStart(), option.getEnd(), option.getCurrency());
                }
                return;
            }
            default:
        }
    }
}
