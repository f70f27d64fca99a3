package com.ixrivel.feature.mall.ui.operation

import com.alibaba.android.arouter.facade.template.ISyringe

class `MallRichTextActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val page = target as MallRichTextActivity
        val extras = page.intent.extras ?: return
        page.articleTitle = extras.getString("rich_text_title", page.articleTitle) ?: page.articleTitle
        page.adId = extras.getLong("rich_text_ad_id", page.adId)
        page.slot = extras.getString("rich_text_slot", page.slot) ?: page.slot
        page.html = extras.getString("rich_text_html", page.html) ?: page.html
    }
}
