// Stand-in for the SDK's check service, which does not run here.
package cn.play.dserv;

import android.content.Context;

public class CheckTool {
	public static void init(Context context) {
	}
}
