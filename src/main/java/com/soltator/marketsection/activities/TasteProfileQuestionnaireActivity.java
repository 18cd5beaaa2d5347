/*
 * Runs a three-step questionnaire in one container, where each fragment's selection callback swaps
 * in the next step. The preferred style goes to preferences and the frequency answer is not
 * stored. After the price range is saved, the activity reports RESULT_OK and then either shows the
 * completion step or finishes.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;

import java.util.Currency;

import app.questionnaire.Frequency;

import pricerange.PriceRangeRepository;
import soltator.web.app.R;
import styles.WineStyleOption;

/**
 * The taste-profile questionnaire: the preferred wine type, how often other types, then the usual
 * price per bottle; asked from the taste profile (extra "taste profile"), a success page follows.
 */
public class TasteProfileQuestionnaireActivity extends BaseActivity implements
        TasteProfileQuestionnairePreferredStyleFragment.StyleSelectionListener,
        TasteProfileQuestionnaireAlternativeStyleFragment.FrequencySelectionListener,
        TasteProfileQuestionnairePriceRangeFragment.PriceRangeSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_questionnaire);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // current step, and adding the first step again would restart the questionnaire.
        if (savedInstanceState == null) {
            show(new TasteProfileQuestionnairePreferredStyleFragment());
        }
    }

    private void show(Fragment step) {
        // commitNow applies the swap synchronously, so the next step is in place before the
        // callback returns. It throws if called after the activity state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.questionnaire_container, step).commitNow();
    }

    @Override
    public void onStyleSelected(WineStyleOption style) {
        preferences.edit().putString("taste_profile_preferred_style", style.name()).apply();
        show(new TasteProfileQuestionnaireAlternativeStyleFragment());
    }

    @Override
    public void onFrequencySelected(Frequency frequency) {
        show(new TasteProfileQuestionnairePriceRangeFragment());
    }

    @Override
    public void onPriceRangeSelected(int start, int end, Currency currency) {
        PriceRangeRepository.saveUsualPrice(start, end, currency);
        // The result is set before either branch, so the caller sees success whether or not the
        // completion page follows.
        setResult(RESULT_OK);
        // Asked from the taste profile, the success page leads to the preferences; else done.
        if (getIntent().getBooleanExtra("taste profile", false)) {
            show(new TasteProfileQuestionnaireCompleteFragment());
        } else {
            finish();
        }
    }
}
