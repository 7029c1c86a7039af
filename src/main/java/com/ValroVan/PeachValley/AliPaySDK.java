/*
 * Runs Alipay payments for the Unity activity and reports outcomes through an AliPayListener held
 * by one shared instance. InitSDK must set that listener before AliPay, since the pay thread reads
 * the field only when the result arrives. AliPay starts a new thread per order that runs PayTask
 * on UnityPlayer.currentActivity and maps the returned status to a succeed, cancel or fail
 * callback.
 */
package com.ValroVan.PeachValley;

import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class AliPaySDK {

    public static final int SDK_PAY_FLAG = 1001;
    private static final AliPaySDK m_instance = new AliPaySDK();
    public AliPayListener AliPayListenerCallback;

    public static AliPaySDK getInstance() {
        return m_instance;
    }
    /**
     * Only stores the listener and reports success; no SDK call happens here, so the catch sees
     * only exceptions thrown by OnInitSucceed.
     */
    public void InitSDK(AliPayListener callback)
    {
        try {
            this.AliPayListenerCallback = callback;
            if (this.AliPayListenerCallback == null)
                return;
            this.AliPayListenerCallback.OnInitSucceed();
        }
        catch (Exception e)
        {
            if (this.AliPayListenerCallback == null)
                return;
            this.AliPayListenerCallback.OnInitFailed(e.toString());
        }
    }
    public void AliPay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UnityPlayer.currentActivity);
                // payV2 blocks until the payment flow ends, which is why it runs on this thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String resultStatus = result.get("resultStatus");
                String resultText = result.get("result");
                Log.i("Unity", "result:"+resultText);
                try {
                    Log.i("Unity", "onALIPayFinish:"+result);
                    // A null status or an unset listener throws here and is only logged; every
                    // callback runs on the pay thread, not the UI thread.
                    switch (resultStatus) {
                        // 支付成功
                        case "9000":
                            AliPayListenerCallback.OnPaySucceed(resultText);
                            break;
                        case "6001":
                            AliPayListenerCallback.OnPayCanceled();
                            break;
                        // 支付失败
                        default:
                            AliPayListenerCallback.OnPayFailed(resultStatus);
                            break;
                    }
                }catch (Exception e)
                {
                    Log.i("Unity", e.toString());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
