/*
 * Drives a subscribe form through two states, starting at STATE_FORM since an int field defaults
 * to 0. bindForm shows the views for the current state and wires the button and keyboard action to
 * listener objects built with this controller and the same views. submit either finishes through
 * the intent handler once done, or checks the email and posts it with the source to the deals
 * endpoint; the reply re-enables the button on the UI thread and either switches to STATE_DONE or
 * puts an error on the field.
 */
package navigation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.views.TextInputLayoutWithEditText;

import api.ApiClient;
import app.navigation.ButtonClickListener;
import app.navigation.EditorActionListener;
import app.navigation.InputFormController;
import errors.ErrorParser;
import handlers.IntentHandler;
import soltator.web.app.R;

/**
 * The deals newsletter form: an email and a button. In STATE_FORM the button subscribes the email
 * (checked first); once subscribed (STATE_DONE) the form gives way to the confirmation and the
 * button, now labelled done, hands the screen to the intent handler.
 */
public class SubscribeFormController implements InputFormController {

    public static final int STATE_FORM = 0;
    public static final int STATE_DONE = 1;

    public final String source;
    public final String doneText;
    public final IntentHandler handler;
    public final Activity activity;
    public int state;

    public SubscribeFormController(String source, String doneText, IntentHandler handler, Activity activity) {
        this.source = source;
        this.doneText = doneText;
        this.handler = handler;
        this.activity = activity;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The offer picture fades in, then the ding. */
    public void animateHeader(View photoView, View dingView) {
        // The ding waits 300 ms, the length of the photo's fade, so it starts as the photo
        // finishes; both views start fully transparent.
        photoView.setAlpha(0f);
        photoView.animate().alpha(1f).setDuration(300);
        dingView.setAlpha(0f);
        dingView.animate().alpha(1f).setStartDelay(300).setDuration(300);
    }

    public void bindForm(TextInputLayoutWithEditText emailField, Button button, View confirmation, View photoView, View dingView) {
        // Showing the state first makes a rebind after subscribing show the confirmation rather
        // than the form.
        showState(emailField, button, confirmation);
        button.setOnClickListener(new ButtonClickListener(this, button, emailField, confirmation, photoView, dingView));
        // The keyboard action is wired only when the layout has an edit text.
        if (emailField.getEditText() != null) {
            emailField.getEditText().setOnEditorActionListener(new EditorActionListener(this, button, emailField, confirmation, photoView, dingView));
        }
    }

    @Override
    public void submit(Button button, TextInputLayoutWithEditText emailField, View confirmation, View photoView, View dingView) {
        if (state == STATE_DONE) {
            handler.onDone();
            return;
        }
        // Blank input is checked before the format, so an empty field reports required rather than
        // invalid.
        String email = emailField.getText().trim();
        if (TextUtils.isEmpty(email)) {
            emailField.setError(activity.getString(R.string.required));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(activity.getString(R.string.invalid_email));
            return;
        }
        emailField.setError(null);
        // The button stays disabled until the reply or failure arrives, so it cannot send the
        // request again meanwhile.
        button.setEnabled(false);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("source", source);
        ApiClient.getInstance().getService().subscribeToDeals(body).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // View changes are posted to the UI thread, since they come from the request
                // callback.
                activity.runOnUiThread(() -> {
                    button.setEnabled(true);
                    if (response.isSuccessful()) {
                        setState(STATE_DONE);
                        showState(emailField, button, confirmation);
                        return;
                    }
                    ErrorResponse error = ErrorParser.parseErrorResponse(response);
                    // The server's message is shown when the error body parses and holds one;
                    // otherwise the generic error text.
                    emailField.setError(error != null && error.getError() != null ? error.getError().getMessage() : activity.getString(R.string.oops_error));
                });
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    button.setEnabled(true);
                    emailField.setError(activity.getString(R.string.no_internet_connection));
                });
            }
        });
    }

    void showState(TextInputLayoutWithEditText emailField, Button button, View confirmation) {
        // In STATE_DONE the email field is gone, the confirmation visible and the button labelled
        // with doneText; in STATE_FORM it is the reverse, with the subscribe label.
        boolean done = state == STATE_DONE;
        emailField.setVisibility(done ? View.GONE : View.VISIBLE);
        confirmation.setVisibility(done ? View.VISIBLE : View.GONE);
        button.setText(done ? doneText : activity.getString(R.string.subscribe));
    }
}
