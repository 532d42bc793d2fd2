// Stand-in for the support library's AlertDialog under its short name b_2; a_2 is its Builder, which
// hands on to the framework's AlertDialog.Builder and returns its own type for chaining.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b_2 {

    @SuppressWarnings("unchecked")
    public static class a_2<B extends a_2<B>> {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Title. */
        public B a(CharSequence title) {
            builder.setTitle(title);
            return (B) this;
        }

        /** The info icon. */
        public B a() {
            builder.setIcon(android.R.drawable.ic_dialog_info);
            return (B) this;
        }

        /** Message. */
        public B b(CharSequence message) {
            builder.setMessage(message);
            return (B) this;
        }

        /** Positive button. */
        public B a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return (B) this;
        }

        /** Negative button. */
        public B b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return (B) this;
        }

        public B a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return (B) this;
        }

        public B setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return a(items, listener);
        }

        /** The dialog's view, padded by the given amount on each side. */
        public B a(View view, int padding) {
            view.setPadding(padding, padding, padding, padding);
            builder.setView(view);
            return (B) this;
        }

        /** Creates the dialog. */
        public AlertDialog b() {
            return builder.create();
        }

        /** Creates and shows the dialog. */
        public AlertDialog c() {
            AlertDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
