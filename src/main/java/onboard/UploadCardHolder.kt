package onboard

import android.net.Uri
import app.mall.spirit.UploadSlot
import databinding.ItemSpiritIdCardUploadBinding

/** One upload card of the spirit apply screen and the image picked for it (null until picked). */
class UploadCardHolder(val slot: UploadSlot, val card: ItemSpiritIdCardUploadBinding) {
    var uri: Uri? = null
}
