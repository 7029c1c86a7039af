/*
 * Callbacks for WeChat init and payment outcomes; WechatSDK.InitSDK reports through OnInitSucceed
 * or OnInitFailed.
 */
package com.ValroVan.PeachValley;

public interface WXListener {
    void OnInitSucceed();
    void OnInitFailed(String error);
    void OnPayRequestFailed(String error);
    void OnPaySucceed();
    void OnPayFailed(int err);
    void OnPayCanceled();
    void OnUninitialize();
    void ErrMsg(String error);
    void DebugMsg(String msg);
    void OnWXAppNotExist();
    void SetWXIntentFailed();
}
