/*
 * Holds the WeChat app id that WechatPayActivity puts into each PayReq.
 */
package com.ValroVan.PeachValley;

public class Constants {
    // wechat
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
