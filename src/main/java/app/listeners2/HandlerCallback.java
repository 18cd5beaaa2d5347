package app.listeners2;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {

    public final PagedListFragment owner;

    @Override
    public final boolean handleMessage(Message message) {
        PagedListFragment fragment = this.owner;
        fragment.listView.post(new androidx.core.widget.d_2(fragment, 3));
        fragment.loadNextPage(0L);
        fragment.nextPageRequested = true;
        return true;
    }

    public HandlerCallback(PagedListFragment owner) {
        this.owner = owner;
    }
}
