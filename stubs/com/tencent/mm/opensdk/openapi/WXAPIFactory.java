// Billing stand-in for WeChat's OpenSDK and the WeChat app, which are not rebuilt here. A payment
// request is answered as the WeChat app answers it, by starting the app's .wxapi.WXPayEntryActivity
// with a pay response. A request that is not for this app id, not signed as an app payment
// ("Sign=WXPay") or that lacks a field is answered -1, as WeChat does; any other is answered
// unpaid (-2, cancelled) unless a test's own call to setNextPayErrCode gives it another code.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final int TYPE_PAY = 5;
    private static final int UNPAID = -2;
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static int nextPayErrCode = UNPAID;

    /** For tests: the code that the next payment is answered with. */
    public static synchronized void setNextPayErrCode(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized int takePayErrCode() {
        int errCode = nextPayErrCode;
        nextPayErrCode = UNPAID;
        return errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq payReq = (PayReq) req;
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_TYPE, TYPE_PAY);
                boolean valid = appId.equals(payReq.appId) && "Sign=WXPay".equals(payReq.packageValue)
                        && !TextUtils.isEmpty(payReq.partnerId) && !TextUtils.isEmpty(payReq.prepayId) && !TextUtils.isEmpty(payReq.nonceStr)
                        && !TextUtils.isEmpty(payReq.timeStamp) && !TextUtils.isEmpty(payReq.sign);
                answer.putExtra(EXTRA_ERR_CODE, valid ? takePayErrCode() : -1);
                answer.putExtra("_wxapi_payresp_prepayid", payReq.prepayId);
                answer.putExtra("_wxapi_payresp_extdata", payReq.extData);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
