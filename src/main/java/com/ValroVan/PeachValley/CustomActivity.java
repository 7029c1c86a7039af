/*
 * Extends the Unity player activity as the bridge between the game and native services: Alipay and
 * WeChat payments, installed-package checks and device identifiers. Payment calls store a listener
 * here and hand it to the AliPaySDK or WechatSDK singleton, so the matching Init*Callback must run
 * before the Init*SDK call, which must run before paying. Device identifier getters delegate
 * straight to the OAID library, and InitMSA reports the OAID asynchronously through an
 * MSAListener. Activity results for the two request codes are only logged.
 */
package com.ValroVan.PeachValley;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IRegisterCallback;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class CustomActivity extends UnityPlayerActivity {

    /**
     * Request codes matched in onActivityResult; results under them are logged, not forwarded to
     * any listener.
     */
    public final int REQUEST_CODE_Ali = 1;
    public final int REQUEST_CODE_Wechat = 2;
    // wxapi
    private WXListener mWxListener;
    private AliPayListener mAliPayListener;
    private MSAListener mMsaListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public boolean IsPackageExist(String packageName)
    {
        boolean installed = false;
        try {
            // Flags 0 asks for no extra package data; an absent package throws
            // NameNotFoundException, which maps to false.
            PackageInfo info = UnityPlayer.currentActivity.getApplicationContext().getPackageManager().getPackageInfo(packageName,0);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    // alipay
    public void InitAliPayCallback(AliPayListener callback)
    {
        this.mAliPayListener = callback;
    }
    private void InitAliSDK()
    {
        // Passes whatever listener InitAliPayCallback stored; if none was set, AliPaySDK reports
        // nothing back.
        AliPaySDK.getInstance().InitSDK(mAliPayListener);
    }
    private void  AliPay(final String orderInfo)
    {
        AliPaySDK.getInstance().AliPay(orderInfo);
    }

    // wechat
    private void InitWXCallback(WXListener callback)
    {
        this.mWxListener = callback;
    }
    private void InitWXSDK()
    {
        WechatSDK.getInstance().InitSDK(mWxListener);
    }
    private void WxPay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, String extData)
    {
        WechatSDK.getInstance().Pay(partnerId, prepayId, nonceStr, timeStamp, sign, extData);
    }

    // TrustedIdentify
    public void InitMSA(MSAListener listener) {
        mMsaListener = listener;
        // The listener field is read when the callback fires, so a later InitMSA changes where a
        // pending result goes; with a null listener the result is dropped.
        DeviceIdentifier.register(getApplication(), new IRegisterCallback() {
            @Override
            public void onComplete(String oaid, Exception error) {
                if(mMsaListener == null) return;
                // An empty string means no error, so listeners never receive a null error message.
                String sError = "";
                if(error != null) {
                    sError = error.toString();
                }
                mMsaListener.onComplete(oaid, sError);
            }
        });
    }
    public String GetIMEI()
    {
        return  DeviceIdentifier.getIMEI(this);
    }
    public String GetAndroidID()
    {
        return DeviceIdentifier.getAndroidID(this);
    }
    public String GetGUID()
    {
        return  DeviceIdentifier.getGUID(this);
    }
    public boolean SupportedOAID()
    {
        return DeviceID.supportedOAID(this);
    }
    public String GetOAID()
    {
        return DeviceID.getOAID();
    }
    public String GetPseudoID()
    {
        return DeviceIdentifier.getPseudoID();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_Ali:
                // Only the "key" extra is read; if it is missing, null is logged.
                if (data != null) {
                    String result = data.getStringExtra("key");
                    Log.i("Unity", "onActivityResult-Ali, result = "+result);
                }
                break;

            case REQUEST_CODE_Wechat:
                if (data != null){
                    String result = data.getStringExtra("key");
                    Log.i("Unity", "onActivityResult-WX, result = "+result);
                }
                break;
            default:
                break;
        }
    }
}
