package common;

import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.views.SpannableTextView;

/** Shows a country's answer on a screen, on the main thread; case 2: the promo's manager. */
public final class CountryUpdateTask implements Runnable {
    public final Object target;
    public final Object view;
    public final Object data;
    public final int type;

    public CountryUpdateTask(Object target, Object view, Object data, int type) {
        this.target = target;
        this.view = view;
        this.data = data;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            default:
                WinePromoFragment fragment = (WinePromoFragment) target;
                CountryManager countryManager = (CountryManager) data;
                if (fragment.isAdded()) {
                    ((SpannableTextView) view).setText(countryManager.user.getAlias());
                }
                break;
        }
    }
}
