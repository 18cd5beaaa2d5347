/*
 * One click listener serves four different screens, choosing its behaviour from the integer action
 * code and reading its three untyped slots as the objects that case expects. Action 0 toggles a
 * vintage's wishlist state from a vintage list row and records the result in the adapter's
 * wishlistState map. Action 1 passes a vintage and its price data to a price band, and action 2
 * reveals and focuses the promo code entry during checkout. Any other code opens an editorial
 * article. Each code must be paired with receiver, argument and extra of the matching types, or
 * the casts in onClick throw ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.core.widget.NestedScrollView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.TopListItem;

import app.checkout.PromoCodeController;
import app.market.EditorialArticleBand;
import app.navigation.WishlistAction;
import database.DaoProvider;
import app.prices.PriceListBand;
import analytics.Analytics;

import java.util.Objects;

import soltator.web.app.R;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * What each of these slots holds depends on action; the casts in onClick show the type each
     * case expects.
     */
    public final int action;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * action comes last in the parameter list even though it selects the case, so callers pass
     * receiver, argument and extra first.
     */
    public ActionClickListener(Object receiver, Object argument, Object extra, int action) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VintageAdapter vintageAdapter = (VintageAdapter) this.receiver;
                VintageAdapter.VintageViewHolder vintageViewHolder = (VintageAdapter.VintageViewHolder) this.argument;
                TopListItem topListItem = (TopListItem) this.extra;
                Objects.requireNonNull(vintageAdapter);
                CheckedTextView checkedTextView = vintageViewHolder.wishlistView;
                // A row whose item or vintage is null does nothing, and the wishlistState map is
                // left unchanged.
                if (!(topListItem == null || topListItem.getVintage() == null)) {
                    // isChecked here is still the state before the tap, so checked means the
                    // vintage is currently wishlisted and this tap removes it.
                    if (checkedTextView.isChecked()) {
                        UserVintage drop = null;
                        // Look up the current user's wishlist entry for this vintage
                        QueryBuilder queryBuilder = DaoProvider.userVintageDao().queryBuilder();
                        WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                        WhereCondition[] conditions = new WhereCondition[2];
                        conditions[0] = UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId());
                        conditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                        queryBuilder.where(userCondition, conditions);
                        // The count runs first so that unique() is reached only when a matching
                        // row exists; the second query repeats the same three conditions with
                        // limit 1, so unique() sees at most one row.
                        if (queryBuilder.count() > 0L) {
                            QueryBuilder singleQuery = DaoProvider.userVintageDao().queryBuilder();
                            WhereCondition singleUserCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                            WhereCondition[] singleConditions = {UserVintageDao.Properties.Vintage_id.eq(topListItem.getVintage().getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
                            singleQuery.where(singleUserCondition, singleConditions);
                            singleQuery.limit(1);
                            drop = (UserVintage) singleQuery.unique();
                        }
                        // When no stored wishlist row is found, the checkbox stays checked and no
                        // action runs, so the map below records true again.
                        if (drop != null) {
                            checkedTextView.setChecked(false);
                            checkedTextView.setText(R.string.wish_list);
                            new WishlistAction(drop).execute();
                        }
                    } else {
                        checkedTextView.setChecked(true);
                        checkedTextView.setText(R.string.wish_listed);
                        // isChecked was set to true just above, so the action is told to add the
                        // vintage.
                        new WishlistAction(topListItem.getVintage(), null, checkedTextView.isChecked()).execute();
                    }
                    // Stores the state after the tap, keyed by vintage id; removing vintage 42
                    // stores 42 mapped to false.
                    vintageAdapter.wishlistState.put(topListItem.getVintage().getId(), checkedTextView.isChecked());
                    return;
                }
                return;
            case 1:
                PriceListBand priceListBand = (PriceListBand) this.receiver;
                Vintage vintage = (Vintage) this.argument;
                PriceAvailabilityBackend priceAvailabilityBackend = (PriceAvailabilityBackend) this.extra;
                priceListBand.showPrice(vintage, priceAvailabilityBackend);
                return;
            case 2:
                PromoCodeController promoCodeController = (PromoCodeController) this.receiver;
                NestedScrollView nestedScrollView = (NestedScrollView) this.argument;
                Context context = (Context) this.extra;
                Objects.requireNonNull(promoCodeController);
                Analytics.instance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ADD_COUPON);
                // getLocationOnScreen fills the array as x then y, and only the y value is used as
                // the scroll target.
                int[] location = new int[2];
                promoCodeController.promoFrame.getLocationOnScreen(location);
                nestedScrollView.scrollTo(0, location[1]);
                // The add-coupon button is hidden and the entry frame shown before the keyboard is
                // requested.
                promoCodeController.addPromoCode.setVisibility(View.GONE);
                promoCodeController.enterPromoCodeFrame.setVisibility(View.VISIBLE);
                ((InputMethodManager) context.getSystemService("input_method")).toggleSoftInputFromWindow(promoCodeController.promoCodeField.getApplicationWindowToken(), 2, 0);
                promoCodeController.promoCodeField.requestFocus();
                return;
            // Any action code other than 0, 1 or 2 lands here, so the editorial case also acts as
            // the fallback.
            default:
                EditorialArticleBand editorialArticleBand = (EditorialArticleBand) this.receiver;
                MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) this.argument;
                EditorialArticleBand.EditorialArticleViewHolder editorialArticleViewHolder = (EditorialArticleBand.EditorialArticleViewHolder) this.extra;
                Objects.requireNonNull(editorialArticleBand);
                editorialArticleBand.openArticle(merchandizingCampaign, editorialArticleViewHolder.topImage);
                return;
        }
    }
}
