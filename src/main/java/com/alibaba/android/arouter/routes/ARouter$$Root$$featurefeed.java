/*
 * Maps group "feed" to ARouter$$Group$$feed, whose routes the router loads when a path under
 * "/feed/" is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$featurefeed implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("feed", ARouter$$Group$$feed.class);
  }
}
