// Stand-in for the support library's AlertDialog; its Builder hands on to the framework's AlertDialog.Builder
// under the short method names the app calls.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Title. */
        public Builder a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** The info icon. */
        public Builder a() {
            builder.setIcon(android.R.drawable.ic_dialog_info);
            return this;
        }

        /** Message. */
        public Builder b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return a(items, listener);
        }

        /** The dialog's view, padded by the given amount on each side. */
        public Builder a(View view, int padding) {
            view.setPadding(padding, padding, padding, padding);
            builder.setView(view);
            return this;
        }

        /** Creates the dialog. */
        public android.app.AlertDialog b() {
            return builder.create();
        }

        /** Creates and shows the dialog. */
        public android.app.AlertDialog c() {
            android.app.AlertDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
