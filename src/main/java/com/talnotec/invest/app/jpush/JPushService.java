package com.talnotec.invest.app.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * JPushService: Service to do push related working. This is used for all SDK's
 * internal Service (JCommonService) to work.
 */
public class JPushService extends JCommonService {
}
