/*
 * Registers TeenModeRouterInterceptor with the router at priority 8. The map key is the priority,
 * so a second interceptor at 8 would collide with this one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixrivel.core.teen.TeenModeRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$core implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(8, TeenModeRouterInterceptor.class);
  }
}
