package app.callbacks

/** Tail steps of data-class toString builders: append the last value and the closing text, then build. */
object FormatHelper {
    @JvmStatic fun appendAndClose(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendWithSuffix(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendValue(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun finish(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun finishToString(sb: StringBuilder, value: Any?, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendIntAndClose(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendIntAndBuild(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun appendIntWithSuffix(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()
    @JvmStatic fun finishInt(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()

    /** prefix + value + suffix, as a message text. */
    @JvmStatic fun format(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix
}
