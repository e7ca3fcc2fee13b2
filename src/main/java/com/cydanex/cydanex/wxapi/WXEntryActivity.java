/*
 * Subclasses the Umeng WeChat callback activity with no added behavior.
 */
package com.cydanex.cydanex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
