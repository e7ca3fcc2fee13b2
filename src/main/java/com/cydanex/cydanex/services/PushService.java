/*
 * Subclasses the JPush common service without adding any behavior.
 */
package com.cydanex.cydanex.services;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
