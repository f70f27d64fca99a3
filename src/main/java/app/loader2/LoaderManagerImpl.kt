/*
 * Exposes a view model taken from the given store and renders debug output for it: a listing of
 * its loader entries, and an identity string that names the lifecycle owner.
 */
package app.loader2

import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.x_2
import c0.PushStarter
import com.ixrivel.service.im.data.dao.DaoUtils
import java.io.PrintWriter

class LoaderManagerImpl(
  val lifecycleOwner: x_2?,
  store: n0_2
) : LoaderManager() {
  val viewModel: CallConfig = m0_2(store, CallConfig.factory)
      .a(CallConfig::class)
  /**
   * Writes nothing when there are no entries; otherwise it writes a header, then one line per
   * index pairing keys[i] with values[i], such as "  #3: info" after the prefix.
   */
  fun dumpLoaders(prefix: String, writer: PrintWriter) {
    val loaders: PushStarter = viewModel.starter
    if (loaders.size > 0) {
      writer.print(prefix)
      writer.println("Loaders:")
      for (i in 0 until loaders.size) {
        val info = DaoUtils.castValue(loaders.values[i])
        writer.print(prefix)
        writer.print("  #")
        writer.print(loaders.keys[i])
        writer.print(": ")
        writer.println(info.toString())
      }
    }

  }

  /**
   * Produces text such as LoaderManager{1f2e3d in MainActivity{4a5b6c}}, or LoaderManager{1f2e3d
   * in null}} when there is no owner.
   */
  override fun toString(): String {
    val sb = StringBuilder(128)
    sb.append("LoaderManager{")
    sb.append(Integer.toHexString(System.identityHashCode(this)))
    sb.append(" in ")
    val owner = lifecycleOwner
    val tail: String
    if (owner == null) {
      tail = "null"
    } else {
      var simpleName = owner.javaClass.simpleName
      // Anonymous classes have an empty simple name, so the full name is cut after its last dot
      // instead; for example com.a.Outer$1 becomes Outer$1.
      if (simpleName.length <= 0) {
        simpleName = owner.javaClass.name
        val lastDot = simpleName.lastIndexOf('.')
        if (lastDot > 0) {
          simpleName = simpleName.substring(lastDot + 1)
        }
      }
      sb.append(simpleName)
      sb.append('{')
      tail = Integer.toHexString(System.identityHashCode(owner))
    }
    sb.append(tail)
    sb.append("}}")
    return sb.toString()
  }
}
