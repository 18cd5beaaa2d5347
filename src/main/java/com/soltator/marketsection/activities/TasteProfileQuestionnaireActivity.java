package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;

import java.util.Currency;

import pricerange.PriceRangeRepository;
import soltator.web.app.R;
import styles.WineStyleOption;

/**
 * The taste-profile questionnaire: the preferred wine type, then the usual price per bottle. The
 * answers are kept in the preferences and the screen closes.
 */
public class TasteProfileQuestionnaireActivity extends BaseActivity implements
        TasteProfileQuestionnairePreferredStyleFragment.StyleSelectionListener,
        TasteProfileQuestionnairePriceRangeFragment.PriceRangeSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_questionnaire);
        if (savedInstanceState == null) {
            show(new TasteProfileQuestionnairePreferredStyleFragment());
        }
    }

    private void show(Fragment step) {
        getSupportFragmentManager().beginTransaction().replace(R.id.questionnaire_container, step).commitNow();
    }

    @Override
    public void onStyleSelected(WineStyleOption style) {
        preferences.edit().putString("taste_profile_preferred_style", style.name()).apply();
        show(new TasteProfileQuestionnairePriceRangeFragment());
    }

    @Override
    public void onPriceRangeSelected(int start, int end, Currency currency) {
        PriceRangeRepository.saveUsualPrice(start, end, currency);
        setResult(RESULT_OK);
        finish();
    }
}
