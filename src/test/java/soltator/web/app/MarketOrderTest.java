/*
 * Checks how MerchandizingAdapter orders its band types and where it puts campaign rows, using a
 * real FragmentActivity under Robolectric. market() builds a fresh adapter, so each call computes
 * orderedViewTypes again. interaction() stores a weighted WineBandInteraction through DaoProvider,
 * so interactions only change the order of adapters built after they are inserted. campaign()
 * builds a bazooka campaign placed by section and index; the last test feeds such campaigns in
 * before and after the rows they point at exist, and reads pendingCampaigns to see which are still
 * waiting.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.bands.BandType;
import app.merchandising.MerchandizingAdapter;
import database.DaoProvider;

/** The market's band order and where its campaigns go. */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderTest {

    /**
     * The activity is set up before the adapter is built. A null pinned band leaves the default
     * order in place, which the second test relies on.
     */
    MerchandizingAdapter market(BandType pinned) {
        return new MerchandizingAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), pinned);
    }

    /**
     * A higher weight puts a band earlier among the bands the user took, as the second test shows
     * with weights 5 and 1.
     */
    static void interaction(BandType type, float weight) {
        WineBandInteraction interaction = new WineBandInteraction();
        interaction.setViewType(type);
        interaction.setWeight(weight);
        DaoProvider.getWineBandInteractionDao().insert(interaction);
    }

    @Test
    public void pinnedBandLeadsOffersCardFollowsTheOffersAndTheLastCardEnds() {
        List<BandType> order = market(BandType.BESTSELLERS).orderedViewTypes;
        assertEquals(BandType.BESTSELLERS, order.get(0));
        // The offers card's index must be exactly one past the handpicked offers' index, so no
        // band may sit between them.
        assertEquals(order.indexOf(BandType.HANDPICKED_SOLTATOR_OFFERS) + 1, order.indexOf(BandType.OFFERS_SUBSCRIBE));
        assertEquals(BandType.LAST_CARD, order.get(order.size() - 1));
        // Rows that only campaigns or the list itself put in are never loaded as bands.
        assertFalse(order.contains(BandType.LOADING));
        assertFalse(order.contains(BandType.BAZOOKA));
    }

    @Test
    public void bandsTheUserTookToComeAfterTheOthersTheHeaviestFirst() {
        // Baseline with no interactions stored: SHOP_TITLE comes before CELLAR.
        List<BandType> before = market(null).orderedViewTypes;
        assertTrue(before.indexOf(BandType.SHOP_TITLE) < before.indexOf(BandType.CELLAR));

        interaction(BandType.SHOP_TITLE, 1f);
        // CELLAR gets weight 5 against SHOP_TITLE's 1, so after these inserts CELLAR must come
        // first. SUPER_CARD_NUMBER_ONE_WINE has no interaction and still stays ahead of both.
        interaction(BandType.CELLAR, 5f);
        List<BandType> order = market(null).orderedViewTypes;
        assertTrue(order.indexOf(BandType.CELLAR) < order.indexOf(BandType.SHOP_TITLE));
        assertTrue(order.indexOf(BandType.SUPER_CARD_NUMBER_ONE_WINE) < order.indexOf(BandType.CELLAR));
    }

    /**
     * Only the section and index of the location are set; the type is always BAZOOKA, so every
     * campaign row reads back as BandType.BAZOOKA.
     */
    static MerchandizingCampaign campaign(MerchandizingConfig.Section section, int index) {
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        campaign.type = MerchandizingCampaign.Type.BAZOOKA;
        campaign.config = new MerchandizingConfig();
        campaign.config.location = new MerchandizingConfig.Location();
        campaign.config.location.section = section;
        campaign.config.location.index = index;
        return campaign;
    }

    @Test
    public void campaignsWaitForTheRowsTheyArePlacedBy() {
        MerchandizingAdapter market = market(null);
        // Only the loading row: a top campaign at index 1 waits, one below the super cards too.
        market.addCampaign(campaign(MerchandizingConfig.Section.TOP, 1));
        market.addCampaign(campaign(MerchandizingConfig.Section.BELOW_SUPERCARDS, 0));
        // One item is the loading row alone; neither campaign has been inserted yet.
        assertEquals(1, market.getItemCount());
        assertEquals(2, market.pendingCampaigns.size());

        // The rows are now SUPER_CARD_NUMBER_ONE_WINE, then LOADING at 1.
        market.addViewItem(0, BandType.SUPER_CARD_NUMBER_ONE_WINE, null);
        market.addCampaign(campaign(MerchandizingConfig.Section.TOP, 0));
        // The new top campaign goes first; the one at index 1 now fits, and the one below the
        // super card goes right after it.
        assertEquals(List.of(BandType.BAZOOKA, BandType.BAZOOKA, BandType.SUPER_CARD_NUMBER_ONE_WINE, BandType.BAZOOKA, BandType.LOADING),
                List.of(market.getItemType(0), market.getItemType(1), market.getItemType(2), market.getItemType(3), market.getItemType(4)));
        // Each placed campaign leaves the queue, so the three campaigns added here account for
        // every row but the super card and the loading row.
        assertTrue(market.pendingCampaigns.isEmpty());
    }
}
