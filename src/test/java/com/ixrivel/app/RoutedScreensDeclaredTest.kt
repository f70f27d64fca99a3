package com.ixrivel.app

import android.content.ComponentName
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every screen a route table serves is declared in the manifest, so navigating to it can start it on a device. */
@RunWith(RobolectricTestRunner::class)
class RoutedScreensDeclaredTest {

    @Test
    fun everyRoutedScreenIsDeclared() {
        val app = RuntimeEnvironment.getApplication()
        val routes = HashMap<String, RouteMeta>()
        for (group in listOf("app", "feed", "im", "mall", "user")) {
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group").getDeclaredConstructor().newInstance() as IRouteGroup).loadInto(routes)
        }
        val undeclared = routes.values.filter { it.type == RouteType.ACTIVITY }
            .filter { runCatching { app.packageManager.getActivityInfo(ComponentName(app, it.destination), 0) }.isFailure }
            .map { it.path }.sorted()
        assertEquals(emptyList<String>(), undeclared)
    }
}
