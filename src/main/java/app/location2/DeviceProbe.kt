/*
 * Bundles several probes into one callable picked by an integer type, with shared instances in the
 * companion. Type 0 returns an Int parsed from a Huawei system class's OS full name, type 1
 * returns whether that class loads, and any other type returns Unit.
 */
package app.location2

class DeviceProbe(private val type: Int) : () -> Any {
    companion object {
        @JvmField val OS_VERSION_PROBE = DeviceProbe(0)
        @JvmField val HUAWEI_PROBE = DeviceProbe(1)
        @JvmField val NOOP_PROBE = DeviceProbe(2)
    }

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                if (FeatureFlags.isEnabled().not()) {
                    return 0
                }
                runCatching {
                    Class.forName("com.huawei.system.BuildEx")
                        .getMethod("getOsFullName")
                        .invoke(null)
                        ?.let {
                            it as? String
                        }.let {
                            // Takes only the first run of digits, so a name like "OS 3.1" gives 3;
                            // a missing class, non-string result or no digits falls back to 0.
                            Regex("(\\d+)")
                                .find(it ?: return@let null)
                                ?.groupValues?.getOrNull(1)
                                ?.toIntOrNull()
                        }
                        ?: 0
                }.getOrDefault(0)
            }
            1 -> runCatching {
                Class.forName("com.huawei.system.BuildEx")
                true
            }.getOrDefault(false)
            else -> {

            }
        }
    }
}
