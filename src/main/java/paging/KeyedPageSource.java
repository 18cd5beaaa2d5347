package paging;

import java.util.List;

/** A paged list source whose pages are found by the keys next to a loaded page. */
public class KeyedPageSource {
    public final Object keyLock = new Object();
    public Long nextKey;
    public Long previousKey;

    public interface LoadCallback {
    }

    /** Hands each page loaded on to the receiver. */
    public interface PageReceiver {
        void onPage(LoadedPage<?> page);
    }

    /** One load's state: invalid once the list it loads for is gone. */
    public static class LoadHelper {
        /** 1 for a page after the loaded ones, else a page before. */
        public final int resultType;
        public final PageReceiver receiver;
        public volatile boolean invalid;

        public LoadHelper(int resultType, PageReceiver receiver) {
            this.resultType = resultType;
            this.receiver = receiver;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void dispatch(LoadedPage<?> page) {
            receiver.onPage(page);
        }
    }

    public static class LoadCallbackImpl implements LoadCallback {
        public final KeyedPageSource source;
        public final LoadHelper helper;

        public LoadCallbackImpl(KeyedPageSource source, LoadHelper helper) {
            this.source = source;
            this.helper = helper;
        }
    }
}
