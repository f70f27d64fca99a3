/*
 * Copies the picked image to a stable URI on the IO dispatcher, then shows it in the slot's card
 * view through Glide with two transformations. It then asks the view model to upload the same URI
 * for that slot.
 */
package app.mall.spirit

import android.net.Uri
import app.image.CardImageTransformation
import app.location2.IdCardLandscapeTransformation
import com.bumptech.glide.Glide
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 上传一张证件照片并回填对应卡片。 */
suspend fun MallSpiritOnboardApplyActivity.uploadCardImage(
    slot: UploadSlot,
    state: UploadCard,
    uri: Uri
) {
    // This suspends, and the activity or the card can change meanwhile, which is why the check
    // below is needed before touching views.
    val localUri = withContext(Dispatchers.IO) { uri.toStableUploadUri() }
    // 页面已关闭或该卡片已被替换时丢弃结果
    if (isFinishing || isDestroyed || uploadCards[slot] !== state) return
    // The same stable URI is stored, displayed and uploaded, so all three match.
    state.localUri = localUri
    Glide.with(this).load(localUri)
        .transform(IdCardLandscapeTransformation(), CardImageTransformation())
        .f()
        .into(state.binding.ivCard)
    viewModel.uploadIdCard(slot.toSpiritSlot(), localUri)
}
