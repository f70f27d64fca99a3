package com.ixrivel.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import java.io.File

/**
 * The README's start of the program (not one of the tests: its name keeps it out of `mvn test`):
 * `mvn -B test -Dtest=StartScreenShow` starts IxriVelApplication and the launcher, SplashActivity, against the
 * backend stand-in, as a first launch. It prints the texts that the splash shows and saves it as
 * target/screens/splash.png, then agrees to the privacy consent and does the same for the screen that the
 * splash goes on to (the login screen, as nobody is signed in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenShow {

    @Test
    fun start() {
        AppBackend.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash)

        splash.requireViewById<View>(R.id.ll_accept_toggle).performClick()
        splash.requireViewById<View>(R.id.btn_agree).performClick()
        val next = nextStarted()
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        show(screen.javaClass.simpleName, screen)
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView.layOut()
        println("== $name (${activity.javaClass.name})")
        texts(root).forEach { println("  $it") }
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
