/*
 * Click listener that forwards a tap to InputFormController.submit, passing the button, input
 * layout and the three views captured at construction, so the controller gets the same views on
 * every click.
 */
package app.navigation;

import android.view.View;
import android.widget.Button;

import com.soltator.views.TextInputLayoutWithEditText;

public final class ButtonClickListener implements View.OnClickListener {
    public final InputFormController controller;
    public final Button button;
    public final TextInputLayoutWithEditText inputLayout;
    public final View containerView;
    public final View progressView;
    public final View messageView;

    public ButtonClickListener(InputFormController controller, Button button, TextInputLayoutWithEditText inputLayout, View containerView, View progressView, View messageView) {
        this.controller = controller;
        this.button = button;
        this.inputLayout = inputLayout;
        this.containerView = containerView;
        this.progressView = progressView;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view argument is ignored, so submit always gets the captured button even if
        // this listener is attached to another view.
        this.controller.submit(this.button, this.inputLayout, this.containerView, this.progressView, this.messageView);
    }
}
