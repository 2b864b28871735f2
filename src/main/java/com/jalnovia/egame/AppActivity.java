/*
 * Hosts the Cocos2d-x game view and routes its in-app purchases and exit prompt through the
 * EgamePay SDK. A purchase starts in buyProduct, which maps a game product id to a billing alias
 * and posts it to a static handler. The handler calls EgamePay.pay, and on success orderOk maps
 * the alias back to the id and reports it through Wrapper.nativeInitPurchaseMMOk. The static
 * actInstance, set in onCreate, is shared by the handler and the static entry points, so onCreate
 * must run before any of them.
 */
package com.jalnovia.egame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AppActivity extends Cocos2dxActivity {

	/**
	 * Assigned in onCreate and used as the activity for every SDK call made from static code.
	 */
	public static AppActivity actInstance = null;
	/**
	 * Returns the running activity, and constructs one only if nothing has assigned actInstance
	 * yet.
	 */
	static public Object getJavaActivity(){
		if(actInstance == null){
			actInstance = new AppActivity();
		}
		return actInstance;
	}
	public static Context instance;
    public static Context getInstance() {
            return instance;
    }
    
    public static AppActivity main;
    public AppActivity() {
            main = this;
    }

	private static Handler jniHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message carries the billing alias built by buyProduct.
			String toolsAlias = (String) msg.obj;
			Log.v("gg", "道具别名：" + toolsAlias);
			HashMap<String, String> order = new HashMap<String, String>();
			// 设置游戏内部所定义计费点编号
			order.put("toolsAlias", toolsAlias);
			EgamePay.pay(actInstance, order, new EgamePayListener() {
 
				public void paySuccess(Map<String, String> params) {
					Log.v("gg", "支付成功" + params.get("toolsAlias"));
					Log.v("gg", "开始回调");
					// Failure and cancel only log, so the native side hears about successful
					// purchases only.
					actInstance.orderOk(params.get("toolsAlias"));
					Log.v("gg", "回调结束");
				}
				public void payFailed(Map<String, String> params, int errorInt) {
					Log.v("gg", "支付失败：" + errorInt);
				}
				public void payCancel(Map<String, String> params) {
					Log.v("gg", "支付已取消");
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before the SDK init calls so that later handler and static callbacks reach this
		// instance.
		actInstance = this;
		instance = this;

		 EgamePay.init(this);
		 CheckTool.init(this);
	}

	public void buyProduct(int pid){
		// Map the game's product id to the Egame billing alias
		String PayCode = "";
		// Example: pid 13 becomes "TOOL2", and a successful payment makes orderOk call
		// nativeInitPurchaseMMOk(13).
		switch (pid) {
			case 1:PayCode = "TOOL3";break;
			case 2:PayCode = "TOOL4";break;
			case 3:PayCode = "TOOL11";break;
			case 11:PayCode = "TOOL10";break;
			case 12:PayCode = "TOOL9";break;
			case 13:PayCode = "TOOL2";break;
			case 14:PayCode = "TOOL1";break;
			case 15:PayCode = "TOOL6";break;
			case 16:PayCode = "TOOL8";break;
			case 17:PayCode = "TOOL7";break;
		}
		
		Message msg=Message.obtain();
		msg.obj=PayCode;
		// Payment is started from the handler rather than directly in this method.
		jniHandler.sendMessage(msg);
	}
	
	/**
	 * Inverse of the switch in buyProduct; aliases it does not list make no native call, and
	 * PayCode must be non-null because equals is called on it.
	 */
	public void orderOk(String PayCode){
		
		if(PayCode.equals("TOOL1")){
			Wrapper.nativeInitPurchaseMMOk(14);
		}else if(PayCode.equals("TOOL2")){
			Wrapper.nativeInitPurchaseMMOk(13);
		}else if(PayCode.equals("TOOL3")){
			Wrapper.nativeInitPurchaseMMOk(1);
		}else if(PayCode.equals("TOOL4")){
			Wrapper.nativeInitPurchaseMMOk(2);
		}else if(PayCode.equals("TOOL11")){
			Wrapper.nativeInitPurchaseMMOk(3);
		}else if(PayCode.equals("TOOL6")){
			Wrapper.nativeInitPurchaseMMOk(15);
		}else if(PayCode.equals("TOOL7")){
			Wrapper.nativeInitPurchaseMMOk(17);
		}else if(PayCode.equals("TOOL8")){
			Wrapper.nativeInitPurchaseMMOk(16);
		}else if(PayCode.equals("TOOL10")){
			Wrapper.nativeInitPurchaseMMOk(11);
		}else if(PayCode.equals("TOOL9")){
			Wrapper.nativeInitPurchaseMMOk(12);
		}
	}
	
	
	public static void OnMoreGame(){
		EgamePay.moreGame(actInstance);
	}
	 private ProgressDialog mProgressDialog;
     private Context context;
	 private void showProgressDialog() {
         // Created once and reused, and shown only if it is not already showing.
         if (mProgressDialog == null) {
                 mProgressDialog = new ProgressDialog(this);
                 mProgressDialog.setIndeterminate(true);
                 mProgressDialog.setMessage("请稍候");
         }
         if (!mProgressDialog.isShowing()){
                 mProgressDialog.show();
         }
 }
	  
	 public void dismissProgressDialog() {
         // Does nothing if the dialog was never created or is already hidden.
         if (mProgressDialog != null && mProgressDialog.isShowing()) {
                 mProgressDialog.dismiss();
         }
 }
	
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    
	public static void ExitGame() {
		// The SDK exit prompt is shown on the UI thread; exit finishes the activity and cancel
		// leaves the game running.
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.exit(actInstance, new EgameExitListener() {
	                 @Override
	                 public void exit() {
	                         actInstance.finish();
	                 }
	                 @Override
	                 public void cancel() {

	                 }
	         });
				
			}
		});
	}
	
	 @Override
     protected void onDestroy() {
             super.onDestroy();
     }
	 
}
