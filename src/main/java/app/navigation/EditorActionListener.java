/*
 * Lets the keyboard's send action submit the form the same way a button click would, by calling
 * InputFormController.submit with the views captured at construction.
 */
package app.navigation;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soltator.views.TextInputLayoutWithEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final InputFormController controller;
    public final Button button;
    public final TextInputLayoutWithEditText inputLayout;
    public final View containerView;
    public final View progressView;
    public final View messageView;

    public EditorActionListener(InputFormController controller, Button button, TextInputLayoutWithEditText inputLayout, View containerView, View progressView, View messageView) {
        this.controller = controller;
        this.button = button;
        this.inputLayout = inputLayout;
        this.containerView = containerView;
        this.progressView = progressView;
        this.messageView = messageView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputFormController controller = this.controller;
        Button button = this.button;
        TextInputLayoutWithEditText inputLayout = this.inputLayout;
        View containerView = this.containerView;
        View progressView = this.progressView;
        View messageView = this.messageView;
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId != 4) {
            // Any other action id returns false, leaving the event unconsumed so the text view's
            // default handling still runs. The text view and key event arguments are never read.
            return false;
        }
        controller.submit(button, inputLayout, containerView, progressView, messageView);
        // Returning true marks the send action as consumed once submit has been called.
        return true;
    }
}
