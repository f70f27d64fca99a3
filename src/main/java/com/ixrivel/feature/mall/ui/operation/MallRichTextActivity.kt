package com.ixrivel.feature.mall.ui.operation

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding2.MallRichTextBinding
import app.util3.openImagePreview
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ixrivel.core.base.BaseActivity

/** An operations article: its title, its HTML text, and its pictures, each opening the preview of them all. */
@Route(path = "/mall/rich_text")
class MallRichTextActivity : BaseActivity<MallRichTextBinding>(MallRichTextBinding::inflate) {

    @Autowired(name = "rich_text_title", required = false) @JvmField var articleTitle: String = ""
    @Autowired(name = "rich_text_ad_id", required = false) @JvmField var adId: Long = 0L
    @Autowired(name = "rich_text_slot", required = false) @JvmField var slot: String = ""
    @Autowired(name = "rich_text_html", required = false) @JvmField var html: String = ""

    var currentImageUrls: List<String> = emptyList()

    override fun initView() {
        setTitleText(articleTitle.trim())
        setBackVisible(true)
        currentImageUrls = IMG_SRC.findAll(html).map { it.groupValues[1].trim() }.filter { it.isNotEmpty() }.toList()
        binding.tvContent.text = Html.fromHtml(html.replace(IMG_TAG, ""), Html.FROM_HTML_MODE_COMPACT).trim()
        currentImageUrls.forEach { url ->
            val image = ImageView(this)
            image.adjustViewBounds = true
            image.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            Glide.with(this).load(url).into(image)
            image.setOnClickListener { previewImage(it, url) }
            binding.layoutImages.addView(image)
        }
    }

    override fun initData() = Unit

    private fun previewImage(sourceView: View, imageUrl: String) {
        val index = currentImageUrls.indexOf(imageUrl).coerceAtLeast(0)
        openImagePreview(currentImageUrls, index, currentImageUrls, sourceView, true)
    }

    private companion object {
        val IMG_TAG = Regex("<img[^>]*>", RegexOption.IGNORE_CASE)
        val IMG_SRC = Regex("<img[^>]*\\ssrc\\s*=\\s*['\"]([^'\"]+)['\"]", RegexOption.IGNORE_CASE)
    }
}
