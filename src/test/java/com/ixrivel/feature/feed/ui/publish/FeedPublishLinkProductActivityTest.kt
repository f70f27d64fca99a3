package com.ixrivel.feature.feed.ui.publish

import android.app.Activity
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link-product picker opens with its view model from the DI graph; confirm puts the picked product into the draft. */
@RunWith(RobolectricTestRunner::class)
class FeedPublishLinkProductActivityTest {

    @Test
    fun confirmLinksThePickedProduct() {
        FeedPublishDraftHolder.reset()
        val screen = Robolectric.buildActivity(FeedPublishLinkProductActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)
        assertFalse(screen.binding.btnConfirm.isEnabled)

        val product = FeedPublishProduct(7L, "Tea", "", "12.50")
        screen.adapter.setList(listOf(product))
        screen.adapter.onProductClick(product)
        assertTrue(screen.binding.btnConfirm.isEnabled)
        assertEquals("Tea", screen.binding.tvSelectedProductName.text.toString())

        screen.binding.btnConfirm.performClick()
        assertEquals(product, FeedPublishDraftHolder.draft.linkedProduct)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
