package app.util3

/**
 * The build-time config as the push setup reads it; each read first checks that Application.onCreate set the
 * config ([BuildConfigHolder.getBuildConfig]). This build configures no JPush key and keeps JPush debug off.
 */
object BuildConfigManager {
    /** The config Application.onCreate set, null before. */
    val current: Any? get() = BuildConfigHolder.buildConfigManager

    val jpushAppKey: String
        get() {
            BuildConfigHolder.getBuildConfig()
            return ""
        }

    fun isJpushDebug(): Boolean {
        BuildConfigHolder.getBuildConfig()
        return false
    }
}
