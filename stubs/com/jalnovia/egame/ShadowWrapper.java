// Stand-in for the game's native library under Robolectric: logs the product id a purchase hands on.
package com.jalnovia.egame;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Wrapper.class)
public class ShadowWrapper {
	@Implementation
	public static void nativeInitPurchaseMMOk(int payCode) {
		Log.v("Wrapper", "nativeInitPurchaseMMOk " + payCode);
	}
}
