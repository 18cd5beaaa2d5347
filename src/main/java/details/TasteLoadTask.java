package details;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;

/**
 * A vintage's taste profile for its details (case 0 with the other sections; case 1 again when
 * the details are refreshed). Not one of the seven counted loads. The REST interface serves no
 * taste characteristics, so nothing is posted to tasteProfile.
 */
public final class TasteLoadTask implements Runnable {
    public final VintageDetailsViewModel target;
    public final Vintage vintage;
    public final int type;

    public TasteLoadTask(VintageDetailsViewModel target, Vintage vintage, int type) {
        this.target = target;
        this.vintage = vintage;
        this.type = type;
    }

    @Override
    public void run() {
    }
}
