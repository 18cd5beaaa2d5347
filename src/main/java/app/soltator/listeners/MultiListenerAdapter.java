package app.soltator.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.models.ExploreResultsSortData;

import analytics.Analytics;
import app.merchandising.OfferModel;

import app.fragments.SearchAllSoltatorFragment2;
import knowledgecore.KnowledgeClient;
import login.KnowledgeLogin;
import web.WebLaunchOptions;
import web.WebLauncher;

/**
 * Listener of a screen for a chosen text or menu item, chosen by its case number.
 */
public final class MultiListenerAdapter implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final int caseId;

    public MultiListenerAdapter(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    public void submitQuery(String query) {
        switch (caseId) {
            case 11: {
                // An earlier search picked on the search screen goes into its field, which searches it.
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) target;
                fragment.host.getSearchView().setText(query);
                break;
            }
            case 12:
                // SupportLinks.showNotice: the topic's page in the browser. An empty address does nothing.
                if (!TextUtils.isEmpty(query)) {
                    WebLauncher.open(query, (Activity) target, new WebLaunchOptions());
                }
                break;
            case 17:
                // SupportLinks.openSupport: a knowledge client for the help center's community site.
                ((KnowledgeLogin.Callback) target).onClientReady(new KnowledgeClient(query));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (caseId) {
            case 16: {
                // The explore results' sort menu: the picked order is shown and the results load again in it.
                OfferModel offerModel = (OfferModel) target;
                offerModel.sortData = ExploreResultsSortData.getExploreResultsSortData(menuItem.getItemId());
                Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Select", "Order by", offerModel.sortData.orderBy, "Order", offerModel.sortData.order);
                ExploreResultsActivity host = (ExploreResultsActivity) offerModel.activity;
                host.header.sortLabel.setText(offerModel.sortData.getSortByText());
                host.reloadResults(false);
                return true;
            }
            default:
                return false;
        }
    }
}
