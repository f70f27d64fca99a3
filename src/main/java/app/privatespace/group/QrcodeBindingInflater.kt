/*
 * Builds the binding for the group QR code screen. It inflates the layout without a parent, then
 * finds each view by id in the inflated tree. If any view is missing, it throws a
 * NullPointerException whose message carries the resource name of that id. The rootCustomTitle
 * view is wrapped with MediaBinding.bind before it goes into the binding, and every other view is
 * stored as it was found.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.ActivityPrivateSpaceGroupQrcodeBinding
import app.ui.binding2.MediaBinding
import com.ixrivel.feature.im.privatespace.ui.widget.PrivateSpaceHighlightTextView

// Inflates the QR code screen; lyTop and tvQrcodeHint are required but not kept in the binding.
public object QrcodeBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceGroupQrcodeBinding {
    /**
     * Implementing invoke lets this object serve as a function value of type (LayoutInflater) ->
     * ActivityPrivateSpaceGroupQrcodeBinding wherever an inflater lambda is expected.
     */
    override fun invoke(
        source: LayoutInflater,
    ): ActivityPrivateSpaceGroupQrcodeBinding {
        // With a null parent and attachToRoot false, the root view is returned detached and its
        // layout params are not resolved against any parent, so the caller must attach it.
        val sourceView = source.inflate(R.layout.activity_private_space_group_qrcode, null, false)
        // The checks run in a fixed order, and the first missing id stops inflation, so later ids
        // are not checked.
        val idAlte: TextView = sourceView.findViewById(R.id.altE) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.altE)}")
        }
        val idAlto: TextView = sourceView.findViewById(R.id.alto) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.alto)}")
        }
        val idFishBack: ImageView = sourceView.findViewById(R.id.fishA) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.fishA)}")
        }
        val idIvAvatar: ImageView = sourceView.findViewById(R.id.ivAvatar) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.ivAvatar)}")
        }
        val idLlQrcodeContent: LinearLayout = sourceView.findViewById(R.id.llQrcodeContent) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.llQrcodeContent)}")
        }
        val idLlQrcodeRender: LinearLayout = sourceView.findViewById(R.id.llQrcodeRender) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.llQrcodeRender)}")
        }
        // The result is discarded, but the layout must still contain lyTop or inflation fails
        // here.
        sourceView.findViewById<LinearLayout>(R.id.lyTop) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.lyTop)}")
        }
        val idPreviewCard: FrameLayout = sourceView.findViewById(R.id.previewCard) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.previewCard)}")
        }
        val idRootCustomTitle: View = sourceView.findViewById(R.id.rootCustomTitle) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.rootCustomTitle)}")
        }
        // The binding holds the MediaBinding built from the rootCustomTitle view rather than the
        // raw view itself.
        val idRootCustomTitleBinding: MediaBinding = MediaBinding.bind(idRootCustomTitle)
        val idTvAssistant: TextView = sourceView.findViewById(R.id.tvAssistant) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.tvAssistant)}")
        }
        val idTvNickName: TextView = sourceView.findViewById(R.id.tvNickName) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.tvNickName)}")
        }
        sourceView.findViewById<PrivateSpaceHighlightTextView>(R.id.tvQrcodeHint) ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${sourceView.resources.getResourceName(R.id.tvQrcodeHint)}")
        }
        // The cast requires the root of the layout to be a LinearLayout; any other root type
        // throws ClassCastException at this point.
        return ActivityPrivateSpaceGroupQrcodeBinding(
            rootView = sourceView as LinearLayout,
            altE = idAlte,
            alto = idAlto,
            fishBack = idFishBack,
            ivAvatar = idIvAvatar,
            llQrcodeContent = idLlQrcodeContent,
            llQrcodeRender = idLlQrcodeRender,
            previewCard = idPreviewCard,
            rootCustomTitle = idRootCustomTitleBinding,
            tvAssistant = idTvAssistant,
            tvNickName = idTvNickName,
        )
    }
}
