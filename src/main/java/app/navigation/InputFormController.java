package app.navigation;

import android.view.View;
import android.widget.Button;

import com.soltator.views.TextInputLayoutWithEditText;

/**
 * A one-field form that the button and the keyboard's send action both submit.
 */
public interface InputFormController {
    void submit(Button button, TextInputLayoutWithEditText inputLayout, View containerView, View progressView, View messageView);
}
