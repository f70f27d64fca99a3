package util

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

/** Marks the onboarding steps up to [currentStep] (1-based) as reached, the current one in bold. */
fun LinearLayout.bindStepIndicator(currentStep: Int) {
    for (i in 0 until childCount) {
        val label = getChildAt(i) as? TextView ?: continue
        label.isSelected = i + 1 <= currentStep
        label.setTypeface(null, if (i + 1 == currentStep) Typeface.BOLD else Typeface.NORMAL)
    }
}
