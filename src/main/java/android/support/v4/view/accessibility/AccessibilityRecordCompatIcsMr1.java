/*
 * Guards the max-scroll setters of AccessibilityRecord with an SDK_INT check. On releases before
 * ICE_CREAM_SANDWICH_MR1 each call does nothing and the value is dropped.
 */
package android.support.v4.view.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompatIcsMr1 {
	public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			record.setMaxScrollX(maxScrollX);
		}
	}

	public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			record.setMaxScrollY(maxScrollY);
		}
	}
}
