/*
 * Empty JCommonService subclass, giving the JPush SDK an app-declared service.
 */
package com.ixrivel.app.push

import cn.jpush.android.service.JCommonService

class IxriVelJPushService : JCommonService()
