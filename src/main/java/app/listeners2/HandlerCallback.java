/*
 * On any message, posts a runnable built from the order history fragment to its list view, calls
 * loadNextPage(0L) and marks a next page as requested. Returning true reports the message as
 * handled.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Message;

import com.soltator.marketsection.OrderHistoryOverviewFragment;

public final class HandlerCallback implements Handler.Callback {

    public final OrderHistoryOverviewFragment owner;

    @Override
    public final boolean handleMessage(Message message) {
        OrderHistoryOverviewFragment fragment = this.owner;
        fragment.listView.post(new androidx.core.widget.d_2(fragment, 3));
        fragment.loadNextPage(0L);
        fragment.nextPageRequested = true;
        return true;
    }

    public HandlerCallback(OrderHistoryOverviewFragment owner) {
        this.owner = owner;
    }
}
