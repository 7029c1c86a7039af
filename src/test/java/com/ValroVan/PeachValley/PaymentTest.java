/*
 * Drives both payment flows end to end, calling the bridge by name through Unity.call and
 * recording listener calls in one shared Unity.Calls. An Alipay answer is set with
 * PayTask.setNextAnswer and is consumed by one payment, so a payment with no answer set gets 6001
 * and is expected as OnPayCanceled. The WeChat flow is followed by hand. WxPay starts
 * WechatPayActivity, which sends the PayReq and finishes. WXAPIFactory answers by starting
 * WXPayEntryActivity, and the test builds that activity with the answer to deliver the result.
 */
package com.ValroVan.PeachValley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ValroVan.PeachValley.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private CustomActivity activity;
    /**
     * One queue for all helpers; each helper clears it before the step whose callbacks it returns.
     */
    private final Unity.Calls calls = new Unity.Calls();

    @Before
    public void startUnity() {
        activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
    }

    private void initAli() throws Exception {
        // The listener is set before InitAliSDK so the init report has somewhere to go.
        activity.InitAliPayCallback(calls.listener(AliPayListener.class));
        Unity.call(activity, "InitAliSDK");
    }

    private List<String> aliPay() throws Exception {
        calls.received.clear();
        Unity.call(activity, "AliPay", "app_id=2021000000000000&biz_content=peach");
        // The pay result arrives on another thread; awaitFromThread returns once that thread ends,
        // so the list holds every callback of this single payment.
        return calls.awaitFromThread();
    }

    private void initWx() throws Exception {
        Unity.call(activity, "InitWXCallback", calls.listener(WXListener.class));
        Unity.call(activity, "InitWXSDK");
        // Dropping OnInitSucceed here leaves only the payment's callback for later polls.
        calls.received.clear();
    }

    /** WxPay as Unity calls it, then WechatPayActivity as Android starts it; returns WeChat's answer. */
    private Intent wxPay() throws Exception {
        // The second and last arguments reappear in WeChat's answer as its prepay id and ext data,
        // which the success test checks.
        Unity.call(activity, "WxPay", "1900000109", "wx2017033010242291fcfe0db70013231072", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS",
                "1490840662", "C380BEC2BFD727A4B6845133519F3AD6", "order-77");
        // The intent is read from the application's record of started activities, and
        // FLAG_ACTIVITY_NEW_TASK is required of it.
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WechatPayActivity.class.getName(), toWechat.getComponent().getClassName());
        assertTrue((toWechat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building WechatPayActivity with that intent makes it send the PayReq; the answer
        // WXAPIFactory starts is recorded on the pay activity's shadow, and the activity is
        // expected to finish itself.
        WechatPayActivity payActivity = Robolectric.buildActivity(WechatPayActivity.class, toWechat).setup().get();
        assertTrue(payActivity.isFinishing());
        Intent answer = shadowOf(payActivity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void aliInitReportsToTheListenerAndNullIsSilent() throws Exception {
        initAli();
        assertEquals("OnInitSucceed", calls.received.poll());
        // After resetting to null, a second init must neither throw nor record anything.
        activity.InitAliPayCallback(null);
        Unity.call(activity, "InitAliSDK");
        assertNull(calls.received.poll());
    }

    @Test
    public void aliPayReportsCancelSuccessOrFailureOnce() throws Exception {
        initAli();
        // With no answer set, PayTask gives 6001, a cancel; each list holding exactly one entry
        // shows one callback per payment.
        assertEquals(List.of("OnPayCanceled"), aliPay());
        PayTask.setNextAnswer("9000", "{\"trade_no\":\"2016081621001004400236957647\"}");
        assertEquals(List.of("OnPaySucceed[{\"trade_no\":\"2016081621001004400236957647\"}]"), aliPay());
        PayTask.setNextAnswer("4000", "");
        // 4000 is neither 9000 nor 6001, and the status is passed through as OnPayFailed[4000].
        assertEquals(List.of("OnPayFailed[4000]"), aliPay());
    }

    @Test
    public void wxInitCreatesTheApiOnceAndSwapsTheListener() throws Exception {
        Unity.Calls first = new Unity.Calls();
        Unity.call(activity, "InitWXCallback", first.listener(WXListener.class));
        Unity.call(activity, "InitWXSDK");
        // WechatSDK keeps its api in the private field WXApi; reading it directly is how the test
        // sees whether a second InitWXSDK made a new one.
        Field api = WechatSDK.class.getDeclaredField("WXApi");
        api.setAccessible(true);
        Object created = api.get(WechatSDK.getInstance());
        assertNotNull(created);
        initWx();
        // The api is reused while the listener is swapped: the old Calls saw only the first
        // OnInitSucceed, and the current proxy's handler is the shared calls.
        assertSame(created, api.get(WechatSDK.getInstance()));
        assertEquals("OnInitSucceed", first.received.poll());
        assertSame(calls, Proxy.getInvocationHandler(WechatSDK.getInstance().WXListenerCallback));
    }

    @Test
    public void wxPaySendsThePayReqAndReportsSuccess() throws Exception {
        initWx();
        // takePayErrCode is reached only because the app id matches, the package is Sign=WXPay and
        // no field is empty; otherwise the answer is -1 regardless.
        WXAPIFactory.setNextPayErrCode(0);
        Intent answer = wxPay();
        assertEquals("wx2017033010242291fcfe0db70013231072", answer.getStringExtra("_wxapi_payresp_prepayid"));
        assertEquals("order-77", answer.getStringExtra("_wxapi_payresp_extdata"));
        // handleIntent reads the errCode extra and calls onResp, so building the entry activity
        // with the answer is what delivers OnPaySucceed.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("OnPaySucceed", calls.received.poll());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wxAnswersReportCancelOrFailureAtCreateOrAsNewIntent() throws Exception {
        initWx();
        // No code was set, so WXAPIFactory answers -2, expected as OnPayCanceled.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wxPay()).setup().get().isFinishing());
        assertEquals("OnPayCanceled", calls.received.poll());

        // Without an intent, handleIntent finds no _wxapi_command_type extra and returns false, so
        // no callback is recorded and the activity stays open.
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        assertNull(calls.received.poll());
        assertFalse(entry.get().isFinishing());
        WXAPIFactory.setNextPayErrCode(-1);
        // An answer arriving through onNewIntent must report the same way as one at create time
        // and then finish the activity.
        entry.newIntent(wxPay());
        assertEquals("OnPayFailed[-1]", calls.received.poll());
        assertTrue(entry.get().isFinishing());
    }
}
