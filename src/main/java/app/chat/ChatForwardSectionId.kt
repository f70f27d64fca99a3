package app.chat

import androidx.annotation.StringRes
import com.ixrivel.feature_im.R

// Sections of the forward picker, in display order.
enum class ChatForwardSectionId(@StringRes val titleRes: Int) {
    RECENT(R.string.chat_forward_section_recent),
    CONTACTS(R.string.chat_forward_section_contacts),
    GROUPS(R.string.chat_forward_section_groups),
}
