package app.soltator.listeners;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.wallet.PaymentsClient;
import com.soltator.CoreApplication;

import org.json.JSONObject;

import app.fragments.ListFragment;
import app.navigation.FacebookLinker;

/**
 * Hands a result on for the listener that asked for it: a Google Pay payment started from the
 * add to cart sheet's button (target the button's click listener, argument its flag); the Facebook
 * profile asked by the friends list (target the list, argument the access token).
 */
public class CallbackWrapper implements PaymentsClient.PaymentListener, GraphRequest.GraphJSONObjectCallback {

    public final Object target;
    public final Object argument;

    public CallbackWrapper(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onPaid(String paymentToken) {
    }

    /** Nothing was paid: the user is told why. */
    @Override
    public void onNotPaid(String reason) {
        CoreApplication.showToastMessage(reason);
    }

    /** The Facebook profile came back: the account is connected to it and the friends list reloads. */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (!(target instanceof ListFragment) || object == null || response.getError() != null) {
            return;
        }
        ListFragment fragment = (ListFragment) target;
        new FacebookLinker().link(null, fragment.apiService, object.optString("id"), ((AccessToken) argument).getToken());
        fragment.onConnected();
    }
}
