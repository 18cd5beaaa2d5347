/*
 * Supplies the fixed, localized title and subtitle for the machine-learning recommendation super
 * card; neither depends on the band's items or on user settings.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;

import host.BandHost;
import app.bands.BandType;

public class MlRecommendationSuperCard extends MarketBand {
  public MlRecommendationSuperCard(BandHost source, FragmentActivity activity) {
    super(source, activity);
  }

  @Override public BandType getBandType() {
    return BandType.SUPER_CARD_ML_RECOMMENDATION;
  }

  @Override public String getSubtitle() {
    return activity.getString(R.string.supercard_headline_ml_recommendation);
  }

  @Override public String getTitle() {
    return activity.getString(R.string.supercard_title_ml_recommendation);
  }
}
