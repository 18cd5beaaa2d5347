/*
 * Builds one signal at construction and sends it on each click. The constructor fixes the signal's
 * name, its vintage id and its metadata. onClick disables the clicked view and sends the signal
 * asynchronously. Any response sets the activity's result, OK on success and cancelled otherwise,
 * and finishes the activity with its transition.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import supercard.SuperCard.BandItem;

/**
 * Sends the signals screen's answer about a wine to the server, then closes the screen; a failed
 * send leaves the button usable again.
 */
public class SignalClickListener implements View.OnClickListener {

    private final SignalsActivity activity;
    private final SignalInput signal;

    public SignalClickListener(SignalsActivity activity, SignalType.Name name, BandItem bandItem, long vintageId, long wineId, long priceId, String uuid, String bandType) {
        this.activity = activity;
        // The band item's vintage wins over the vintageId argument. PositiveClickListener passes
        // -1 when the intent has no VINTAGE_ID, and that -1 is used only if the band item has no
        // vintage.
        long id = bandItem != null && bandItem.vintage != null ? bandItem.vintage.getId() : vintageId;
        signal = new SignalInput(name, id);
        Map<String, String> metadata = new HashMap<>();
        metadata.put("wine_id", String.valueOf(wineId));
        metadata.put("price_id", String.valueOf(priceId));
        // Optional keys are left out rather than stored as null.
        if (uuid != null) {
            metadata.put("uuid", uuid);
        }
        if (bandType != null) {
            metadata.put("band_type", bandType);
        }
        signal.metadata = metadata;
    }

    @Override
    public void onClick(View v) {
        // Disabling the view blocks a second send while one is under way.
        v.setEnabled(false);
        ApiClient.getInstance().getService().sendSignal(signal).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                activity.setResult(response.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                activity.supportFinishAfterTransition();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                v.setEnabled(true);
            }
        });
    }
}
