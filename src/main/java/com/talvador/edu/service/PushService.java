/*
 * Subclass of the push library's JCommonService that adds no behaviour of its own.
 */
package com.talvador.edu.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
