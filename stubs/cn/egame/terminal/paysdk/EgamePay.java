// Stand-in for the billing SDK: no billing service runs here, so an order is answered unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int UNPAID = -1, REFUSED = -2;
	private static boolean ready;
	// Tests alone set it to answer paid.
	private static boolean paid;

	public static void init(Activity activity) {
		ready = true;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		String alias = params.get("toolsAlias");
		if (!ready || alias == null || alias.isEmpty()) {
			listener.payFailed(params, REFUSED);
		} else if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, UNPAID);
		}
	}

	public static void moreGame(Activity activity) {
		Log.v("EgamePay", "more games asked on " + activity);
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.cancel()).show();
	}
}
