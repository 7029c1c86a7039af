// Billing stand-in for WeChat's OpenSDK (not rebuilt here): a request to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
