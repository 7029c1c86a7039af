/*
 * Walks through the whole start as one printed session. The consent gate is accepted, and the
 * intent it starts is used to launch CustomActivity. Then every bridge call is made in the order a
 * game would make it, and Unity.Calls prints each callback under an Alipay, WeChat or MSA prefix.
 * Nothing is asserted, so the run reports what happens rather than failing.
 */
package com.ValroVan.PeachValley;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ValroVan.PeachValley.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (README): does the launcher's part and the part of Unity's C# scripts, and prints
 * what comes back. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The preferences start empty, so the gate shows the consent dialog.
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Consent dialog: " + shadowOf(consent).getTitle() + ", pressing 接受");
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's work, which stores the choice and starts Unity.
        shadowOf(Looper.getMainLooper()).idle();
        // CustomActivity is built with the very intent the gate started, not a fresh one.
        CustomActivity unity = Robolectric.buildActivity(CustomActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        System.out.println("Unity activity started: " + unity.getClass().getName());

        System.out.println("IsPackageExist(" + BuildConfig.APPLICATION_ID + ") = " + unity.IsPackageExist(BuildConfig.APPLICATION_ID));
        System.out.println("IsPackageExist(com.example.not.installed) = " + unity.IsPackageExist("com.example.not.installed"));

        Unity.Calls ali = new Unity.Calls("Alipay");
        unity.InitAliPayCallback(ali.listener(AliPayListener.class));
        Unity.call(unity, "InitAliSDK");
        Unity.call(unity, "AliPay", "app_id=2021000000000000&biz_content=peach");
        // Blocks until the Alipay result thread ends so its callback prints before the WeChat
        // part; with no answer set, the payment gets 6001.
        ali.awaitFromThread();

        Unity.Calls wx = new Unity.Calls("WeChat");
        Unity.call(unity, "InitWXCallback", wx.listener(WXListener.class));
        Unity.call(unity, "InitWXSDK");
        // No error code is set here, so WeChat answers -2, a cancel.
        Unity.call(unity, "WxPay", "1900000109", "wx2017033010242291fcfe0db70013231072", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS",
                "1490840662", "C380BEC2BFD727A4B6845133519F3AD6", "order-77");
        // Both WeChat hops are done by hand: WxPay's intent builds WechatPayActivity, and the
        // answer it starts builds WXPayEntryActivity, which delivers the result to the listener.
        WechatPayActivity pay = Robolectric.buildActivity(WechatPayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();

        // No OAID provider is registered in this run, so the MSA callback carries the
        // missing-provider error and SupportedOAID is expected to print false.
        unity.InitMSA(new Unity.Calls("MSA").listener(MSAListener.class));
        // READ_PHONE_STATE is never granted here, so the IMEI line is expected to be empty.
        System.out.println("GetIMEI() = " + unity.GetIMEI());
        System.out.println("GetAndroidID() = " + unity.GetAndroidID());
        System.out.println("GetGUID() = " + unity.GetGUID());
        System.out.println("GetPseudoID() = " + unity.GetPseudoID());
        System.out.println("SupportedOAID() = " + unity.SupportedOAID());
        System.out.println("GetOAID() = " + unity.GetOAID());
    }
}
