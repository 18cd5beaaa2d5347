/*
 * Refreshes a super card's offer countdown text on each timer tick until the timer runs out.
 */
package app.market;

import android.os.CountDownTimer;

import holders.SuperCardViewHolder;

public class OfferEndCountdown extends CountDownTimer {
    public final MarketBand presenter;
    public final SuperCardViewHolder holder;
    public final MarketBand.BandItem item;

    public OfferEndCountdown(MarketBand presenter, long millisInFuture, long countDownInterval,
                             SuperCardViewHolder holder, MarketBand.BandItem item) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is recomputed from the offer's absolute end date, not from millisUntilFinished,
        // so the tick interval only sets how often it refreshes; the whole metadata chain must be
        // non-null.
        holder.countdownText.setText(presenter.formatTime(item.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
        holder.countdownText.invalidate();
    }

    /**
     * Nothing is done when the timer ends, so the text keeps the value from the last tick.
     */
    @Override
    public void onFinish() {
        // no-op
    }
}
