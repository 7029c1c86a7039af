// Billing stand-in for WeChat's OpenSDK (not rebuilt here): the WeChat app's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
