/*
 * Handles a click on a market campaign row, with the action chosen by the kind number given at
 * construction. Only kind 1 acts: it treats the target as a band and the item as a campaign, logs
 * the click, then opens the campaign's deep link.
 */
package app.adapters;

import android.net.Uri;
import android.view.View;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.market.BazookaBand;
import navigation.LinkHandler;

/** Click on a market campaign row, chosen by its case number. */
public final class m_2 implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int position;
    public final int kind;

    public m_2(Object target, Object item, int position, int kind) {
        this.target = target;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 1 ignores the click.
        switch (kind) {
            case 1: {
                // A campaign card opens the screen its deep link names.
                BazookaBand band = (BazookaBand) target;
                MerchandizingCampaign campaign = (MerchandizingCampaign) item;
                // A target or item of another type throws ClassCastException at the casts above.
                // The click is logged with the row position and deep link before the link is
                // opened.
                band.trackBand(position, "Action", "Open", "Deeplink", campaign.deeplink);
                // The deep link is parsed into a Uri and handed, with the current time, to a link
                // handler built on the band's context.
                new LinkHandler(band.context).e(Uri.parse(campaign.deeplink), System.currentTimeMillis());
                break;
            }
            default:
                break;
        }
    }
}
