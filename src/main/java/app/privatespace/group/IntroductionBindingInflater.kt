/*
 * Inflates the private-space group introduction layout and builds its view binding by looking up
 * each required child view by ID. A missing view throws a NullPointerException naming the
 * resource, so the layout and this binding must keep the same IDs and view types. Because the
 * object is a function from LayoutInflater to binding, it can be passed wherever such a factory is
 * expected.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.MediaBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupIntroductionBinding

object IntroductionBindingInflater : Function1<LayoutInflater, ActivityPrivateSpaceGroupIntroductionBinding> {
    override fun invoke(layoutInflater: LayoutInflater): ActivityPrivateSpaceGroupIntroductionBinding {
        // Inflated with no parent and not attached, so the root is returned as is, without layout
        // params from a container.
        val inflated = layoutInflater.inflate(R.layout.activity_private_space_group_introduction, null, false)

        // Find 'introduction' EditText
        val editTextIntroduction = inflated.findViewById<EditText>(R.id.introduction)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(R.id.introduction)
            )

        // Find media container view and bind MediaBinding
        val mediaContainer = inflated.findViewById<View>(R.id.media_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(R.id.media_container)
            )
        // The nested media layout gets its own binding, built from the container view.
        val mediaBinding = MediaBinding.bind(mediaContainer)

        // Find 'voiceBtn' TextView
        val voiceBtn = inflated.findViewById<TextView>(R.id.voiceBtn)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflated.resources.getResourceName(R.id.voiceBtn)
            )

        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with a ClassCastException.
        return ActivityPrivateSpaceGroupIntroductionBinding(
            inflated as LinearLayout,
            editTextIntroduction,
            mediaBinding,
            voiceBtn
        )
    }
}
