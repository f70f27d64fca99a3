/*
 * Inflates the group remark layout into ActivityPrivateSpaceGroupRemarkBinding, checking six views
 * in order and throwing with the resource name of the first absent one. It uses the same nested
 * safe-call chain with a shared id. The tip view must exist for the chain to finish, but the
 * binding receives only the edit field, the title wrapper and three text views.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityPrivateSpaceGroupRemarkBinding
import com.ixrivel.feature_im.databinding.TitleBinding

import androidx.viewbinding.ViewBindings
val inflateGroupRemarkBinding: (LayoutInflater) -> ActivityPrivateSpaceGroupRemarkBinding =
    inflate@{ inflater ->
        val root = inflater.inflate(R.layout.activity_private_space_group_remark, null, false)
        // edit_group_remark is typed as EditText, so a view of another class under that ID throws
        // ClassCastException rather than the missing-view error.
        var id = R.id.edit_group_remark
        (ViewBindings.findChildViewById(root, id) as EditText?)?.let { editGroupRemark ->
            id = R.id.include_title
            ViewBindings.findChildViewById(root, id)?.let { includeTitle ->
                val title = TitleBinding.bind(includeTitle)
                id = R.id.text_group_remark_count
                (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupRemarkCount ->
                    id = R.id.text_group_remark_display
                    (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupRemarkDisplay ->
                        id = R.id.text_group_remark_preview_name
                        (ViewBindings.findChildViewById(root, id) as TextView?)?.let { textGroupRemarkPreviewName ->
                            // The tip view must exist but is not kept in the binding.
                            id = R.id.text_group_remark_tip
                            (ViewBindings.findChildViewById(root, id) as TextView?)?.let {
                                // The root is cast to LinearLayout here, on the success path only.
                                // The argument order must match the binding constructor's
                                // parameters, three of which are TextView.
                                return@inflate ActivityPrivateSpaceGroupRemarkBinding(
                                    root as LinearLayout,
                                    editGroupRemark,
                                    title,
                                    textGroupRemarkCount,
                                    textGroupRemarkDisplay,
                                    textGroupRemarkPreviewName
                                )
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that returned null. For example, it is
        // R.id.text_group_remark_tip when only the tip is absent.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
