package com.stripe.android.paymentsheet.ui;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.adapters.UserStylesSection;
import app.fragments.SearchAllSoltatorFragment2;

/**
 * Click listener of a screen, chosen by its case number.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public b_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 17: {
                // SearchAllSoltatorFragment2: retry from the offline page loads the first page again.
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) target;
                fragment.currentPage = 0;
                fragment.pagingHelper.reset();
                fragment.loadNextPage(0);
                return;
            }
            case 10: {
                // UserStylesSection: "show more styles" opens all the user's styles.
                UserStylesSection section = (UserStylesSection) target;
                Intent intent = new Intent(section.activity, UserPreferenceActivity.class);
                intent.putExtra("object_type", ObjectTypeId.STYLE);
                intent.putExtra("arg_user_id", section.userId);
                section.activity.startActivity(intent);
                return;
            }
            case 21: {
                // PreferenceProfileDetailBaseActivity: the preference button switches like / not for you;
                // a preference the user set before opens its screen, where it is removed (result 9005).
                com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity page =
                        (com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity) target;
                if (page.typeOf == com.soltator.databasemanager.vivinomodels.TypeOf.DECLARED) {
                    page.startActivityForResult(new Intent(page, com.soltator.marketsection.activities.TasteProfileSearchUserWinePreferenceActivity.class)
                            .putExtra("object_type", page.getObjectType()).putExtra("object_id", page.objectId).putExtra("name", page.loadName()), 9005);
                } else {
                    page.togglePreference();
                }
                return;
            }
            case 26: {
                // MixedCasePreviewAdapter: "go to your orders" opens the order history from the
                // subscription page.
                ixdatix.MixedCasePreviewAdapter adapter = (ixdatix.MixedCasePreviewAdapter) target;
                ((com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2) adapter.callback).openOrderHistory();
                return;
            }
            case 29: {
                // IxdaTixBannerBand: "preview your first box" opens the club's preview.
                app.market.IxdaTixBannerBand band = (app.market.IxdaTixBannerBand) target;
                com.soltator.jsonModels.IxdaTix club = (com.soltator.jsonModels.IxdaTix) band.getItem(0);
                Intent intent = new Intent(band.activity, com.soltator.marketsection.activities.IxdaTixPreviewActivity.class);
                intent.putExtra("wine_club_id", club.id);
                intent.putExtra("wine_club", club);
                band.activity.startActivity(intent);
                return;
            }
            case 28: {
                // AddMoreFromMerchantBand: the band's picture opens the merchant's wines in explore.
                app.market.AddMoreFromMerchantBand band = (app.market.AddMoreFromMerchantBand) target;
                app.navigation.ExploreIntentBuilder builder = new app.navigation.ExploreIntentBuilder(band.activity);
                builder.merchantId = band.merchantId;
                builder.start();
                return;
            }
            default:
                return;
        }
    }
}
