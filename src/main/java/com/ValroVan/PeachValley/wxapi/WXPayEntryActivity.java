/*
 * Receives the payment result that WeChat sends back to this activity and passes it to the
 * listener held by WechatSDK. onCreate builds the IWXAPI and hands it the launching intent, and
 * onNewIntent does the same for any later intent. The API then calls onResp, which turns the error
 * code into a cancel, success or failure callback and closes the activity.
 */
package com.ValroVan.PeachValley.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ValroVan.PeachValley.WXListener;
import com.ValroVan.PeachValley.WechatSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//微信支付回调
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static String TAG = "MicroMsg.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent() calls return this result rather than
		// the one that first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
	
	@Override
	public void onResp(BaseResp resp) {
        Log.i("Unity", "##### onPayFinish, errCode = " + resp.errCode);
        // 5: pay response type
        if(resp.getType() == 5)
        {
        	WXListener listener = WechatSDK.getInstance().WXListenerCallback;
	        // -1 and every unlisted code both reach OnPayFailed with the raw code, so a code of -3
	        // becomes OnPayFailed(-3).
	        switch (resp.errCode)
	        {
	          case -2:
	        	  Log.i("Unity", "##### 微信-用户取消支付");
	        	  // With no listener registered, the method returns before finish(), so the
	        	  // activity stays open.
	        	  if(listener == null){
	        		  return;
	        	  }
	        	  listener.OnPayCanceled();
	        	  finish();
	        	  break;
	          case 0:
	        	  Log.i("Unity", "##### 微信-支付成功");
	        	  if(listener == null){
	        		  return;
	        	  }
	        	  listener.OnPaySucceed();
	        	  finish();
        		  break;
	          case -1:
	        	  Log.i("Unity", "##### 微信-支付失败, errCode：" + resp.errCode);
	        	  if(listener == null){
	        		  return;
	        	  }
	        	  listener.OnPayFailed(resp.errCode);
	        	  finish();
	        	  break;
	          default:
	        	  Log.i("Unity", "##### 微信-支付失败, errCode：" + resp.errCode);
	        	  if(listener == null){
	        		  return;
	        	  }
	        	  listener.OnPayFailed(resp.errCode);
	        	  finish();
	        	  break;
	        }
        }
	}
}
