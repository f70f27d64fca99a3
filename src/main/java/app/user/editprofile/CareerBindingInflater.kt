/*
 * Builds a CareerBinding from the header_edit_career layout. It inflates the layout without a
 * parent, then looks up each required child by ID. Any absent view stops construction with a
 * NullPointerException that names its resource. The inflated root and four of the looked-up views
 * are passed to the binding.
 */
package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.showcase.CareerBinding
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout

internal fun CareerBindingInflater(inflater: LayoutInflater): CareerBinding {
    // With a null parent and attachToRoot false, the root is returned unattached and its layout
    // params are not resolved against any container.
    val rootView = inflater.inflate(R.layout.header_edit_career, null, false)
    // getResourceName gives the ID's package:type/name text, so the error names the missing view
    // instead of showing a raw number.
    val careerVisibilityList: MineInterestFlowLayout = 
        rootView.findViewById(R.id.user_career_visibility_list)
            ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                    R.id.user_career_visibility_list
                )}"
            )
    val divider: ImageView = rootView.findViewById(R.id.divider)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.divider
            )}"
        )
    val externalLinksLine: View = rootView.findViewById(R.id.external_links_line)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.external_links_line
            )}"
        )
    // Required by the layout, but not kept in the binding
    val headerGalleryEntry: RelativeLayout = rootView.findViewById(R.id.header_gallery_entry)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.header_gallery_entry
            )}"
        )
    val userResumesContainer: LinearLayout = rootView.findViewById(R.id.user_resumes_container)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.user_resumes_container
            )}"
        )
    val userTagsDescription: TextView = rootView.findViewById(R.id.user_tags_description)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.user_tags_description
            )}"
        )
    // The declared type fixes what each lookup must return, so a view of another class under this
    // ID fails with a ClassCastException instead of the null check.
    val viewParsed: TextView = rootView.findViewById(R.id.view_parsed)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.view_parsed
            )}"
        )
    val viewPending: TextView = rootView.findViewById(R.id.view_pending)
        ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.view_pending
            )}"
        )
    // The arguments follow the order of CareerBinding's constructor, and the cast throws if the
    // layout's root is not a LinearLayout.
    return CareerBinding(
        rootView as LinearLayout,
        careerVisibilityList,
        divider,
        externalLinksLine,
        userTagsDescription
    )
}
