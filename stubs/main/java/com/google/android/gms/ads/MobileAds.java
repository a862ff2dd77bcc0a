// Stands for Google Play services' MobileAds entry point (no ads service here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
