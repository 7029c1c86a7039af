/*
 * Short-lived activity that turns the order fields passed as intent extras into a WeChat PayReq,
 * sends it and finishes at once. WechatSDK.Pay starts it, and no payment result is handled here.
 */
package com.ValroVan.PeachValley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayActivity extends Activity {
    private IWXAPI api;
    // save payReq context
    private String prepayId;
    private String partnerId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String extData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        prepayId = intent.getStringExtra("prepayId");
        partnerId = intent.getStringExtra("partnerId");
        nonceStr = intent.getStringExtra("nonceStr");
        timeStamp = intent.getStringExtra("timeStamp");
        sign = intent.getStringExtra("sign");
        extData = intent.getStringExtra("extData");

        // Uses Constants.APP_ID for both the API handle and the request; any missing extra leaves
        // that PayReq field null.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        PayReq payReq = new PayReq();
        payReq.appId = Constants.APP_ID;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        payReq.extData = extData;
        api.sendReq(payReq);
        finish();
    }
}
