// Stands for AppCompat's AlertDialog (shortened name l) with its Builder a_2, handing on to android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l {
	public static class a_2 {
		private final AlertDialog.Builder builder;

		public a_2(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public a_2(Context context, int theme) {
			// the callers' theme (-3) is no resource id here, so the default theme is kept
			builder = new AlertDialog.Builder(context);
		}

		public a_2 a(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		public a_2 b(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		public AlertDialog c() {
			return builder.show();
		}
	}
}
