// Stands for the support library's ContextCompat (shortened a.b.c.a.a_2), handing on to Context.checkSelfPermission.
package a.b.c.a;

import android.content.Context;

public class a_2 {
	public static int a(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
