package common

import android.content.Intent
import app.util3.MutedMemberIntents
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

/** The members a member picker returned as muted (empty for no result). */
@Suppress("UNCHECKED_CAST")
fun Intent?.extractMutedMembers(groupId: Long): List<SocialGroupMemberData> =
    MutedMemberIntents.extractMutedMembers(this, groupId) as List<SocialGroupMemberData>
