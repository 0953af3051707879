// Stand-in for the support library's AlertDialog under its shortened name: the framework's
// android.app.AlertDialog, with its controller (a_4) and builder (b.a) in their shortened forms.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

public class b extends android.app.AlertDialog {
    public final Controller a_4 = new Controller();

    protected b(Context context, int theme) {
        super(context, theme);
    }

    /** Sets parts of the dialog before it is shown. */
    public final class Controller {
        public void a(int iconId) {
            setIcon(iconId);
        }

        public void b(CharSequence message) {
            setMessage(message);
        }

        /** A button (DialogInterface.BUTTON_POSITIVE, ...); the message is not used. */
        public void a(int which, CharSequence text, DialogInterface.OnClickListener listener, Message message) {
            setButton(which, text, listener);
        }
    }

    /** What the builder puts into the dialog. */
    public static final class Params {
        /** The message. */
        public CharSequence h;
    }

    public static class a {
        public final Params a = new Params();
        private final Context context;
        private final int theme;
        private View view;
        private CharSequence positive;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negative;
        private DialogInterface.OnClickListener negativeListener;

        public a(Context context) {
            this(context, 0);
        }

        public a(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public a a(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog. */
        public b a() {
            b dialog = new b(context, theme);
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positive != null) {
                dialog.setButton(BUTTON_POSITIVE, positive, positiveListener);
            }
            if (negative != null) {
                dialog.setButton(BUTTON_NEGATIVE, negative, negativeListener);
            }
            return dialog;
        }
    }
}
