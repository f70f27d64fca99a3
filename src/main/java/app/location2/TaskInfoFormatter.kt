package app.location2

import android.app.ActivityManager

// 任务信息格式化器，用于将RunningTaskInfo对象转换为可读字符串
val TaskInfoFormatter = { t: ActivityManager.RunningTaskInfo ->
    // 获取基础Activity的类名，如果不存在则使用"?"
    val base = t.baseActivity?.shortClassName ?: "?"
    // 获取顶部Activity的类名，如果不存在则使用"?"
    val top = t.topActivity?.shortClassName ?: "?"
    // 格式化任务信息，包含任务ID、基础Activity、顶部Activity和Activity数量
    "task#${t.id} base=$base top=$top num=${t.numActivities}"
}
