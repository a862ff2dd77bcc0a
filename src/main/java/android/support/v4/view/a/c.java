package android.support.v4.view.a;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

public class c {
	public static void a(AccessibilityRecord record, int maxScrollX) {
		if (Build.VERSION.SDK_INT >= 15) {
			record.setMaxScrollX(maxScrollX);
		}
	}

	public static void b(AccessibilityRecord record, int maxScrollY) {
		if (Build.VERSION.SDK_INT >= 15) {
			record.setMaxScrollY(maxScrollY);
		}
	}
}
