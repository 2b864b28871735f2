/*
 * Declares native methods through which Java notifies the game's native code.
 */
package com.jalnovia.egame;

public class Wrapper {
	public static native void nativeInitPurchaseMMOk(int payCode);

	public static native void nativeInitPlugins();

	public static native void nativeLogin360Ok(int result);
}
