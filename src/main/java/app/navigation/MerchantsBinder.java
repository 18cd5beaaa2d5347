package app.navigation;

import android.app.Activity;

/**
 * The merchants near the user; a tap on one opens the explore results for its wines.
 */
public class MerchantsBinder {
    public static class Adapter {
        public final Activity activity;

        public Adapter(Activity activity) {
            this.activity = activity;
        }

        public static class Item {
            public final Long merchantId;
            public final String name;

            public Item(Long merchantId, String name) {
                this.merchantId = merchantId;
                this.name = name;
            }

            public Long getMerchantId() {
                return merchantId;
            }
        }
    }
}
