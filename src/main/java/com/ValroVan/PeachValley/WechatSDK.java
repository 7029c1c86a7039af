/*
 * Holds one shared WeChat API handle and listener, and starts payments for the Unity activity.
 * InitSDK creates and registers the API once and reports through the listener; Pay hands the order
 * fields to WechatPayActivity, which builds and sends the actual request.
 */
package com.ValroVan.PeachValley;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WechatSDK {
    private static final WechatSDK m_instance = new WechatSDK();
    private IWXAPI WXApi;
    public WXListener WXListenerCallback;
    public static WechatSDK getInstance() {
        return m_instance;
    }
    public void InitSDK(WXListener callback)
    {
        try {
            this.WXListenerCallback = callback;
            // Created lazily so repeated InitSDK calls reuse one registered handle; the catch
            // resets it to null so a failed init is retried on the next call.
            if (WXApi == null) {
                WXApi = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, "YOUR_WECHAT_APP_ID", true);
                WXApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            if (this.WXListenerCallback == null)
                return;
            this.WXListenerCallback.OnInitSucceed();
        }
        catch (Exception e)
        {
            WXApi = null;
            if (this.WXListenerCallback == null)
                return;
            this.WXListenerCallback.OnInitFailed(e.toString());
        }
    }
    public void Pay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, String extData)
    {
        Log.i("Unity", "PartnertId:"+partnerId);
        Context _context = UnityPlayer.currentActivity.getApplicationContext();
        Intent intent = new Intent(_context, WechatPayActivity.class);
        // Starting an activity from the application context rather than from an activity requires
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("prepayId",prepayId);
        intent.putExtra("partnerId",partnerId);
        intent.putExtra("nonceStr",nonceStr);
        intent.putExtra("timeStamp",timeStamp);
        intent.putExtra("sign",sign);
        intent.putExtra("extData",extData);
        _context.startActivity(intent);
    }
}
