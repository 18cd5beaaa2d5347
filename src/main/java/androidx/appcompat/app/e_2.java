package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * AlertDialog under its shrunk name. a_2 is its Builder; b_2 holds the builder's parameters
 * (e title, g message, n cancelable, p dismiss listener).
 */
public class e_2 extends AlertDialog {

    public e_2(Context context) {
        super(context);
    }

    /** The message shown (setMessage). */
    public void f(CharSequence message) {
        setMessage(message);
    }

    public static class b_2 {
        public final Context a;
        public CharSequence e;
        public CharSequence g;
        public boolean n = true;
        public DialogInterface.OnDismissListener p;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;

        public b_2(Context context) {
            this.a = context;
        }
    }

    public static class a_2 {
        public final b_2 a;

        public a_2(Context context) {
            this.a = new b_2(context);
        }

        /** Title from a string resource. */
        public a_2 j(int titleId) {
            a.e = a.a.getText(titleId);
            return this;
        }

        /** Message from a string resource. */
        public a_2 d(int messageId) {
            a.g = a.a.getText(messageId);
            return this;
        }

        public a_2 h(int textId, DialogInterface.OnClickListener listener) {
            return i(a.a.getText(textId), listener);
        }

        public a_2 i(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        public a_2 e(int textId, DialogInterface.OnClickListener listener) {
            return f(a.a.getText(textId), listener);
        }

        public a_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        /** Builds the dialog from the parameters. */
        public e_2 a() {
            e_2 dialog = new e_2(a.a);
            if (a.e != null) {
                dialog.setTitle(a.e);
            }
            if (a.g != null) {
                dialog.setMessage(a.g);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.setCancelable(a.n);
            dialog.setOnDismissListener(a.p);
            return dialog;
        }

        /** Builds and shows the dialog. */
        public e_2 l() {
            e_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
