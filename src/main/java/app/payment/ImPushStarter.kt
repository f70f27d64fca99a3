package app.payment

import android.content.Context
import app.im.push.PresenceManager
import app.main.ApplicationComponent
import app.util3.AppComponentProvider

/** Starts the IM side of push (presence reports) from the singleton component, with or without JPush. */
object ImPushStarter {
    fun start(context: Context) {
        val component = AppComponentProvider.getAppComponent(context, ApplicationComponent::class.java)
        (component.presenceManagerProvider.get() as PresenceManager).start()
    }
}
