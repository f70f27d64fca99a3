/*
 * Runs a single-screen image editor for chat. It reads an image URI from the launching intent,
 * decodes a downsampled bitmap and passes it through a rotation helper before the edit view
 * receives it, where the user draws, applies mosaic, places text stickers or crops. Tool state
 * (selected tool, erase mode, colors, font weight, mosaic style) lives in the activity and is
 * pushed into the edit view whenever it changes, while the undo and redo stacks live in the edit
 * view. Text editing is a modal state: entering it takes the sticker off the canvas and stashes
 * its geometry, and committing or discarding puts it back. Export renders the canvas to a JPEG in
 * app storage and returns its file URI as the activity result.
 */
package com.ixrivel.feature.im.publicspace.chat.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.yalantis.ucrop.UCrop
import com.ixrivel.core.base.BaseActivity
import databinding.ActivityChatImageEditBinding
import windowstyle.WindowStyleHelper
import app.chat.edit.ChatImageEditTextSticker
import app.chat.edit.CropImageContinuation
import app.chat.edit.EditTool
import app.chat.edit.ImageEditActivityListener
import app.chat.edit.ImageEditClickListener
import app.chat.edit.LoadBitmapContinuation
import app.chat.edit.MosaicStyle
import app.chat.edit.StickerProps
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location2.AppHelper as BitmapUtils
import app.location2.ToastHelper

/**
 * Opened through the router path or through createIntent. The caller reads the edited image back
 * with parseResultUri.
 */
@Route(path = "/im/image_edit")
class ChatImageEditActivity : BaseActivity<ActivityChatImageEditBinding>(
    ActivityChatImageEditBinding::inflate
) {

    companion object {
        /**
         * Target longest side in pixels for decodeBitmap. Sampling only steps by powers of two, so
         * a 5000 px side gives 5000/2048 = 2.44, truncated to 2, which yields a 2500 px decode.
         */
        private const val MAX_EDIT_SIDE = 2048
        /**
         * Cancelled crops and results without an output URI are ignored. Otherwise any open text
         * input is dropped without keeping changes, and the cropped file becomes the new base
         * image.
         */
        @JvmStatic fun onCropResult(a: ChatImageEditActivity, result: ActivityResult) {
            if (result.resultCode != RESULT_OK) return
            val output = result.data?.let { UCrop.getOutput(it) } ?: return
            a.exitTextInputMode(discard = true)
            a.loadBitmap(output)
        }
        /**
         * Keeps the bottom bar and delete zone above the navigation bar. During text input the
         * text toolbar takes the taller of the keyboard and navigation insets; for example, ime
         * 800 with nav 48 gives 800. The same insets object is returned, so children still receive
         * it.
         */
        @JvmStatic fun onApplyWindowInsets(a: ChatImageEditActivity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat = with(a) {
            val navBottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            binding.layoutBottomBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = navBottomInset
            }
            binding.layoutDeleteZone.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The base margin was captured in setupKeyboardInsets before this listener was
                // installed, so repeated inset passes add the inset once instead of stacking it.
                bottomMargin = deleteZoneBaseBottomMargin + navBottomInset
            }
            binding.layoutTextToolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // During text editing: always follow the keyboard.
                bottomMargin = if (isTextInputMode) {
                    maxOf(imeBottomInset, navBottomInset)
                } else {
                    navBottomInset
                }
            }
            insets
        }
        @JvmStatic fun onBrushButtonClick(a: ChatImageEditActivity, v: View) = a.toggleBrushTool()
        @JvmStatic fun onTextToolClick(a: ChatImageEditActivity, v: View) = a.onTextToolClick()
        @JvmStatic fun onMosaicButtonClick(a: ChatImageEditActivity, v: View) = a.onMosaicButtonClick()
        @JvmStatic fun onCropButtonClick(a: ChatImageEditActivity, v: View) = a.onCropButtonClick()
        /**
         * Erase only applies to the brush and mosaic tools; with any other tool this click does
         * nothing.
         */
        @JvmStatic fun onEraserClick(a: ChatImageEditActivity, v: View) = a.apply {
            if (selectedTool == EditTool.BRUSH || selectedTool == EditTool.MOSAIC) {
                setEraseMode(!eraseMode)
            }
        }
        @JvmStatic fun onBlockMosaicClick(a: ChatImageEditActivity, v: View) = a.selectMosaicStyle(MosaicStyle.BLOCK)
        @JvmStatic fun onPixelMosaicClick(a: ChatImageEditActivity, v: View) = a.selectMosaicStyle(MosaicStyle.PIXEL)
        /**
         * The current state is saved onto the redo stack before the undo entry is restored, so
         * redo can return to it. Redo mirrors this in the other direction, and an empty stack
         * makes either click a no-op.
         */
        @JvmStatic fun onUndoClick(a: ChatImageEditActivity, v: View) = a.apply {
            val editView = binding.editView
            if (editView.undoStack.isNotEmpty()) {
                editView.redoStack.addLast(editView.createSnapshot())
                editView.restoreSnapshot(editView.undoStack.removeLast())
            }
        }
        @JvmStatic fun onRedoClick(a: ChatImageEditActivity, v: View) = a.apply {
            val editView = binding.editView
            if (editView.redoStack.isNotEmpty()) {
                editView.undoStack.addLast(editView.createSnapshot())
                editView.restoreSnapshot(editView.redoStack.removeLast())
            }
        }
        /**
         * While text input is open, close only leaves text mode and discards the changes; a second
         * press finishes the screen. The back callback in initView behaves the same way.
         */
        @JvmStatic fun onCloseClick(a: ChatImageEditActivity, v: View) = a.apply {
            if (isTextInputMode) {
                exitTextInputMode(discard = true)
            } else {
                finish()
            }
        }
        @JvmStatic fun onDoneClick(a: ChatImageEditActivity, v: View) = a.exportAndFinish()
        @JvmStatic fun onTextCommitClick(a: ChatImageEditActivity, v: View) = a.commitTextInput()

        /**
         * Stores the normalised reference under the same extra key that initView reads.
         */
        fun createIntent(context: android.content.Context, imageRef: String): Intent =
            Intent(context, ChatImageEditActivity::class.java)
                .putExtra("image_input_uri", app.chat.media.MediaFileUtils.toUriString(imageRef))

        /**
         * Returns null when there is no result intent or it lacks the output extra.
         */
        fun parseResultUri(data: Intent?): Uri? = data?.getStringExtra("image_output_uri")?.toUri()
    }

    /**
     * Set once in initView. A missing or blank extra finishes the activity before any setup runs.
     */
    private var inputUri: Uri? = null
    /**
     * Written only by applyToolSelection, so the field and the edit view's tool stay in step.
     */
    private var selectedTool = EditTool.NONE
    /**
     * Only meaningful for brush and mosaic; applyToolSelection clears it for every other tool.
     */
    private var eraseMode = false
    private var brushColor = Color.WHITE
    /**
     * Color for new or edited text stickers and for the live input field.
     */
    var textColor = Color.WHITE
    /**
     * One of the keys 0–3 in fontStyleViews; typefaceForWeight turns it into a typeface.
     */
    private var textFontWeight = 0
    private var mosaicStyle = MosaicStyle.BLOCK

    /**
     * Chip currently drawn at the selected size. It is null while erasing, so no color appears
     * picked.
     */
    private var selectedBrushColorView: View? = null
    private var selectedTextColorView: View? = null
    /**
     * Insertion-ordered map from font weight to its button, filled in setupFontStyles.
     */
    private val fontStyleViews = linkedMapOf<Int, TextView>()

    /**
     * Delete zone's own bottom margin, captured before any inset is added to it.
     */
    private var deleteZoneBaseBottomMargin = 0
    /**
     * Pixel sizes loaded in setupColorPalettes; chips are resized between the normal and selected
     * values.
     */
    private var brushColorNormalSize = 0
    private var brushColorSelectedSize = 0
    private var textColorNormalSize = 0
    private var textColorSelectedSize = 0

    // ── Text input state ──
    var isTextInputMode = false
    /**
     * Sticker being edited, which is removed from the canvas meanwhile. It is null when a new
     * sticker is being written.
     */
    private var editingSticker: ChatImageEditTextSticker? = null
    /**
     * Position, rotation, scale and size from before editing, restored if the edit is discarded.
     */
    private var stashedStickerProps: StickerProps? = null

    /**
     * Registered as a field because the activity result API requires registration before the
     * activity starts.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ImageEditActivityListener(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * The crop source is the edit view's rendered output rather than the original file. If
     * rendering yields null, nothing is launched.
     */
    private fun launchCrop() {
        val source = binding.editView.renderToBitmap() ?: return
        lifecycleScope.launch { CropImageContinuation(this@ChatImageEditActivity, source)(this) }
    }

    /**
     * Free-style crop frame with a grid, on a black toolbar and status bar with white widgets.
     */
    fun buildCropOptions(): UCrop.Options {
        return UCrop.Options().apply {
            setShowCropFrame(true)
            setShowCropGrid(true)
            setFreeStyleCropEnabled(true)
            setToolbarColor(Color.BLACK)
            setStatusBarColor(Color.BLACK)
            setToolbarWidgetColor(Color.WHITE)
            isDarkStatusBarBlack(false)
        }
    }

    /**
     * Uses the app-specific external pictures directory, or an internal chat_edit folder when
     * getExternalFilesDir returns null. The directory is created if absent.
     */
    fun resolveEditOutputDir(): File {
        val outputDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(filesDir, "chat_edit")
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        return outputDir
    }

    /**
     * A blank extra is treated the same as a missing one.
     */
    override fun initView() {
        inputUri = intent.getStringExtra("image_input_uri")
            ?.takeIf { it.isNotBlank() }
            ?.toUri()

        if (inputUri == null) {
            ToastHelper.showFailToast(this, getString(R.string.chat_image_edit_load_failed))
            finish()
            return
        }

        // Setup runs before the first load, so chips, font buttons and listeners exist when later
        // calls select or style them.
        setupColorPalettes()
        setupFontStyles()
        setupToolButtons()
        setupPanelOptionButtons()
        setupHistoryButtons()
        setupTextInput()
        setupEditViewCallbacks()
        setupKeyboardInsets()

        // The cancel, done and text-done views each get a listener carrying a distinct index.
        binding.tvCancel.setOnClickListener(ImageEditClickListener(this, 9))
        binding.tvDone.setOnClickListener(ImageEditClickListener(this, 10))
        binding.tvTextDone.setOnClickListener(ImageEditClickListener(this, 11))

        // Back mirrors the close button: it leaves text input first and closes the screen
        // otherwise.
        onBackPressedDispatcher.addCallback(this) {
            if (isTextInputMode) {
                exitTextInputMode(discard = true)
            } else {
                finish()
            }
        }

        // Undo and redo are dimmed to 0.35 alpha whenever the edit view reports that the matching
        // stack is empty.
        binding.editView.onHistoryChanged = { canUndo, canRedo ->
            binding.ivUndo.alpha = if (canUndo) 1f else 0.35f
            binding.ivRedo.alpha = if (canRedo) 1f else 0.35f
        }

        // Safe to assert because of the null check above.
        loadBitmap(inputUri!!)
        applyToolSelection(EditTool.NONE)
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    /**
     * The layout draws behind the system bars; onApplyWindowInsets supplies the margins instead.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun setupImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.BLACK)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .init()
    }

    // ── Bitmap loading ──

    private fun loadBitmap(uri: Uri) {
        // After the load step returns, the current erase mode, stroke color and mosaic style are
        // reapplied to the edit view with no tool active. This is skipped if the activity is
        // already finishing.
        lifecycleScope.launch {
            LoadBitmapContinuation(this@ChatImageEditActivity, uri)(this)
            if (isFinishing) return@launch
            binding.editView.setCurrentTool(EditTool.NONE)
            binding.editView.setEraseMode(eraseMode)
            binding.editView.setStrokeColor(brushColor)
            binding.editView.setMosaicStyle(mosaicStyle)
            updatePanelsVisibility()
            updateToolButtonStyle(EditTool.NONE)
        }
    }

    /**
     * Decodes in two passes. A bounds-only pass reads the size, then a real decode runs with a
     * power-of-two sample. For example, 8192 px gives 8192/2048 = 4, so the sample is 4; 4000 px
     * gives 1.95, truncated to 1, so the image is decoded at full size. Unreadable bounds are
     * coerced to 1, which also gives sample 1. Returns null if the stream cannot be opened or
     * decoding fails.
     */
    fun decodeBitmap(uri: Uri): Bitmap? {
        val resolver = contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val maxSide = max(bounds.outWidth, bounds.outHeight).coerceAtLeast(1)
        val sampleSize = Integer.highestOneBit((maxSide / MAX_EDIT_SIDE.toFloat()).toInt().coerceAtLeast(1)).coerceAtLeast(1)
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            ?: return null
        return BitmapUtils.rotateBitmapForUri(this, uri, bitmap)
    }

    // ── Text input ──

    fun enterTextInputMode(sticker: ChatImageEditTextSticker?) {
        // Enters modal text input, for an existing sticker or, when sticker is null, a new one.
        isTextInputMode = true
        editingSticker = sticker

        // An existing sticker leaves the canvas so its text is shown only in the input field. Its
        // geometry is stashed for a possible discard.
        if (sticker != null) {
            val editView = binding.editView
            if (sticker in editView.texts) {
                editView.texts.remove(sticker)
                if (editView.selectedText === sticker) editView.selectedText = null
                editView.invalidate()
            }

            stashedStickerProps = StickerProps(
                sticker.x, sticker.y, sticker.rotation,
                sticker.scale, sticker.textSizePx
            )
        } else {
            stashedStickerProps = null
        }

        // Runs after isTextInputMode is set, so updatePanelsVisibility hides the brush and mosaic
        // panels.
        applyToolSelection(EditTool.TEXT)

        binding.viewTextDim.isVisible = true
        binding.layoutTextToolbar.isVisible = true
        binding.layoutBottomBar.isVisible = false
        binding.layoutFloatingColor.isVisible = false
        binding.ivUndo.isVisible = false
        binding.ivRedo.isVisible = false
        binding.tvTextDone.isVisible = true

        // Sticker gestures on the canvas are off while the input field is open.
        binding.editView.setTextInteractionEnabled(false)

        // An existing sticker brings back its color and weight; findTextColorView falls back to
        // the first chip for colors outside the palette. New text resets the weight to 0 but keeps
        // the last text color.
        if (sticker != null) {
            binding.etTextInput.setText(sticker.text)
            selectTextColor(sticker.color, findTextColorView(sticker.color))
            selectFontWeight(sticker.fontWeight)
        } else {
            binding.etTextInput.setText("")
            selectFontWeight(0)
        }
        binding.etTextInput.setTextColor(textColor)
        binding.etTextInput.typeface = typefaceForWeight(textFontWeight)
        binding.etTextInput.isVisible = true
        binding.etTextInput.requestFocus()

        // Posted so it runs after the field is visible. It moves the cursor to the end, shows the
        // keyboard, and requests insets so the toolbar margin is recomputed for text mode.
        binding.etTextInput.post {
            binding.etTextInput.setSelection(binding.etTextInput.text?.length ?: 0)
            val imm = getSystemService(InputMethodManager::class.java)
            imm?.showSoftInput(binding.etTextInput, InputMethodManager.SHOW_IMPLICIT)

            ViewCompat.requestApplyInsets(binding.root)
        }

        updateToolButtonStyle(selectedTool)
    }

    private fun commitTextInput() {
        // editingSticker is read before finishTextInputUi clears it.
        val rawText = binding.etTextInput.text?.toString().orEmpty()
        val text = rawText.trim()
        val wasEditing = editingSticker
        finishTextInputUi()

        // Blank text puts an edited sticker back unchanged and drops a new one, with no history
        // entry in either case.
        if (text.isBlank()) {
            if (wasEditing != null) {
                val editView = binding.editView
                if (wasEditing !in editView.texts) {
                    editView.texts.add(wasEditing)
                    editView.selectedText = wasEditing
                    editView.invalidate()
                }
            }
        } else if (wasEditing != null) {
            val editView = binding.editView
            // Back on the canvas with its old text before the history snapshot, so an undo brings that text back.
            if (wasEditing !in editView.texts) {
                editView.texts.add(wasEditing)
            }
            editView.pushHistory()
            wasEditing.text = text
            wasEditing.color = textColor
            wasEditing.fontWeight = textFontWeight
            editView.selectedText = wasEditing
            editView.invalidate()
        } else {
            // New sticker centered on the image, 28sp text, no rotation, unit scale
            val editView = binding.editView
            // History is pushed before the sticker is added, so undo removes it. The size comes
            // from scaledDensity; at 3.0, 28 sp becomes 84 px.
            editView.pushHistory()
            val imageRect = editView.imageRect
            val sticker = ChatImageEditTextSticker(
                text, imageRect.centerX(), imageRect.centerY(), textColor,
                28f * editView.resources.displayMetrics.scaledDensity, 0f, 1f, textFontWeight
            )
            editView.texts.add(sticker)
            editView.selectedText = sticker
            editView.invalidate()
        }

        // Committing always returns to having no tool selected.
        applyToolSelection(EditTool.NONE)
    }

    fun exitTextInputMode(discard: Boolean) {
        // A no-op outside text mode, so the tool handlers can call it unconditionally.
        if (!isTextInputMode) return

        val wasEditing = editingSticker
        val stashed = stashedStickerProps
        finishTextInputUi()

        // Only position, rotation, scale and size are reset. Text, color and weight were never
        // changed, because they are written only on commit.
        if (discard && wasEditing != null && stashed != null) {
            wasEditing.x = stashed.x
            wasEditing.y = stashed.y
            wasEditing.rotation = stashed.rotation
            wasEditing.scale = stashed.scale
            wasEditing.textSizePx = stashed.textSizePx
            val editView = binding.editView
            if (wasEditing !in editView.texts) {
                editView.texts.add(wasEditing)
                editView.selectedText = wasEditing
                editView.invalidate()
            }
        }

        applyToolSelection(EditTool.NONE)
    }

    private fun finishTextInputUi() {
        // Guarded so a second call does nothing. It clears the text state, restores the normal
        // bars and canvas gestures, hides the keyboard and resets the toolbar margin to 0.
        if (!isTextInputMode) return
        isTextInputMode = false
        editingSticker = null
        stashedStickerProps = null

        binding.etTextInput.setText("")
        binding.etTextInput.isVisible = false
        binding.viewTextDim.isVisible = false
        binding.layoutTextToolbar.isVisible = false
        binding.layoutBottomBar.isVisible = true
        binding.ivUndo.isVisible = true
        binding.ivRedo.isVisible = true
        binding.tvTextDone.isVisible = false

        binding.editView.setTextInteractionEnabled(true)

        val imm = getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.etTextInput.windowToken, 0)
        binding.layoutTextToolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = 0
        }
    }

    /**
     * Matches chips by the color stored in their tag by populateColorContainer; the first chip is
     * the fallback.
     */
    private fun findTextColorView(color: Int): View {
        for (i in 0 until binding.textColorContainer.childCount) {
            val child = binding.textColorContainer.getChildAt(i)
            if (child.tag == color) return child
        }
        return binding.textColorContainer.getChildAt(0)
    }

    // ── UI callbacks from ChatImageEditView ──

    private fun setupEditViewCallbacks() {
        // Tapping a sticker reopens it in text input mode.
        binding.editView.setOnStickerTapped { sticker ->
            enterTextInputMode(sticker)
        }
        // The bottom bar and the undo and redo buttons are hidden for as long as a sticker is
        // being dragged.
        binding.editView.setOnStickerDragStateChanged { dragging, _ ->
            binding.layoutBottomBar.visibility = if (dragging) View.GONE else View.VISIBLE
            binding.ivUndo.visibility = if (dragging) View.GONE else View.VISIBLE
            binding.ivRedo.visibility = if (dragging) View.GONE else View.VISIBLE
        }
    }

    // ── Color palette ──

    private fun setupColorPalettes() {
        // Sizes are read first, because populating the chips and selecting one both use them.
        brushColorNormalSize = resources.getDimensionPixelSize(R.dimen.chat_image_edit_color_chip_size)
        brushColorSelectedSize = resources.getDimensionPixelSize(R.dimen.chat_image_edit_color_chip_size_selected)
        textColorNormalSize = resources.getDimensionPixelSize(R.dimen.chat_image_edit_text_color_chip_size)
        textColorSelectedSize = resources.getDimensionPixelSize(R.dimen.chat_image_edit_text_color_chip_size_selected)

        // Both palettes hold the same nine colors, and the first of each is preselected below.
        val brushColors = intArrayOf(
            Color.WHITE,
            Color.BLACK,
            0xFFFF4D4F.toInt(),
            0xFFFF7A00.toInt(),
            0xFFFFD400.toInt(),
            0xFF95EB84.toInt(),
            0xFF08B94E.toInt(),
            0xFF7EC8FF.toInt(),
            0xFF1677FF.toInt(),
        )
        val textColors = intArrayOf(
            Color.WHITE,
            Color.BLACK,
            0xFFFF4D4F.toInt(),
            0xFFFF7A00.toInt(),
            0xFFFFD400.toInt(),
            0xFF95EB84.toInt(),
            0xFF08B94E.toInt(),
            0xFF7EC8FF.toInt(),
            0xFF1677FF.toInt(),
        )

        populateColorContainer(binding.brushColorContainer, brushColors, brushColorNormalSize, brushColorSelectedSize) { color, view ->
            selectBrushColor(color, view)
        }
        populateColorContainer(binding.textColorContainer, textColors, textColorNormalSize, textColorSelectedSize) { color, view ->
            selectTextColor(color, view)
        }

        // selectBrushColor also clears erase mode, so startup begins in drawing mode.
        selectBrushColor(brushColors.first(), binding.brushColorContainer.getChildAt(0))
        selectTextColor(textColors.first(), binding.textColorContainer.getChildAt(0))
    }

    private fun populateColorContainer(
        container: LinearLayout,
        colors: IntArray,
        normalSize: Int,
        selectedSize: Int,
        onSelect: (color: Int, view: View) -> Unit
    ) {
        // The margin is applied only between chips, not before the first one.
        val margin = resources.getDimensionPixelSize(R.dimen.chat_image_edit_color_chip_margin_start)
        // Stroke of one dp, floored and at least 1 px; for example, density 2.75 gives 2.
        val strokeWidth = (resources.displayMetrics.density * 1f).toInt().coerceAtLeast(1)
        colors.forEachIndexed { index, color ->
            val chip = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(normalSize, normalSize).apply {
                    if (index > 0) marginStart = margin
                }
                background = createColorChipDrawable(color, strokeWidth)
                tag = color
                setOnClickListener { onSelect(color, this) }
            }
            container.addView(chip)
        }
    }

    /**
     * Picking a color leaves erase mode. The previous chip shrinks, the new chip grows, and the
     * edit view gets the stroke color.
     */
    fun selectBrushColor(color: Int, view: View) {
        if (eraseMode) {
            eraseMode = false
            binding.editView.setEraseMode(false)
        }
        brushColor = color
        selectedBrushColorView?.let {
            updateColorChipSize(it, false, brushColorNormalSize, brushColorSelectedSize)
        }
        selectedBrushColorView = view.also {
            updateColorChipSize(it, true, brushColorNormalSize, brushColorSelectedSize)
        }
        binding.editView.setStrokeColor(color)
        updatePanelOptionStyles()
    }

    /**
     * Also recolors the live input field if text input is open.
     */
    fun selectTextColor(color: Int, view: View) {
        textColor = color
        selectedTextColorView?.let {
            updateColorChipSize(it, false, textColorNormalSize, textColorSelectedSize)
        }
        selectedTextColorView = view.also {
            updateColorChipSize(it, true, textColorNormalSize, textColorSelectedSize)
        }
        if (isTextInputMode) {
            binding.etTextInput.setTextColor(color)
        }
    }

    /**
     * Sets both dimensions from the normal or selected size, then requests a new layout.
     */
    private fun updateColorChipSize(chipView: View, isSelected: Boolean, normalSize: Int, selectedSize: Int) {
        val size = if (isSelected) selectedSize else normalSize
        chipView.updateLayoutParams<LinearLayout.LayoutParams> {
            width = size
            height = size
        }
        chipView.requestLayout()
    }

    /**
     * Oval chip filled with the color and outlined in white.
     */
    private fun createColorChipDrawable(color: Int, strokeWidth: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(strokeWidth, Color.WHITE)
        }
    }

    // ── Font style ──

    private fun setupFontStyles() {
        // Keys 0–3 match the cases in typefaceForWeight.
        fontStyleViews[0] = binding.tvFontDefault
        fontStyleViews[1] = binding.tvFontThin
        fontStyleViews[2] = binding.tvFontMedium
        fontStyleViews[3] = binding.tvFontBold
        fontStyleViews.forEach { (weight, view) ->
            view.setOnClickListener { selectFontWeight(weight) }
        }
        selectFontWeight(0)
    }

    private fun selectFontWeight(weight: Int) {
        textFontWeight = weight
        // The selected button shows its own typeface in black on the selected background; the
        // others use the default typeface in white.
        val selectedBg = ContextCompat.getDrawable(this, R.drawable.chat_image_edit_chip_bg_selected)
        val normalBg = ContextCompat.getDrawable(this, R.drawable.chat_image_edit_chip_bg)
        fontStyleViews.forEach { (styleWeight, view) ->
            val selected = styleWeight == weight
            view.background = if (selected) selectedBg else normalBg
            view.setTextColor(if (selected) Color.BLACK else Color.WHITE)
            view.typeface = if (selected) typefaceForWeight(styleWeight) else Typeface.DEFAULT
        }
        if (isTextInputMode) {
            binding.etTextInput.typeface = typefaceForWeight(weight)
        }
    }

    /**
     * Any weight outside 1–3, including 0, falls back to the default typeface.
     */
    private fun typefaceForWeight(weight: Int): Typeface = when (weight) {
        1 -> Typeface.create("sans-serif-light", Typeface.NORMAL)
        2 -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
        3 -> Typeface.DEFAULT_BOLD
        else -> Typeface.DEFAULT
    }

    // ── Tool buttons ──

    private fun setupToolButtons() {
        binding.btnBrush.setOnClickListener(ImageEditClickListener(this, 0))
        binding.btnText.setOnClickListener(ImageEditClickListener(this, 1))
        binding.btnMosaic.setOnClickListener(ImageEditClickListener(this, 2))
        binding.btnCrop.setOnClickListener(ImageEditClickListener(this, 3))
    }

    /**
     * The text tool toggles: it discards an open text input, or else starts a new sticker.
     */
    private fun onTextToolClick() {
        if (isTextInputMode) {
            exitTextInputMode(discard = true)
        } else {
            enterTextInputMode(null)
        }
    }

    /**
     * Leaves text input and clears the tool before rendering the crop source.
     */
    private fun onCropButtonClick() {
        exitTextInputMode(discard = true)
        applyToolSelection(EditTool.NONE)
        launchCrop()
    }

    /**
     * Toggles mosaic, after dropping any text input.
     */
    private fun onMosaicButtonClick() {
        exitTextInputMode(discard = true)
        if (selectedTool == EditTool.MOSAIC) {
            applyToolSelection(EditTool.NONE)
        } else {
            applyToolSelection(EditTool.MOSAIC)
        }
    }

    /**
     * Toggles brush, after dropping any text input.
     */
    private fun toggleBrushTool() {
        exitTextInputMode(discard = true)
        if (selectedTool == EditTool.BRUSH) {
            applyToolSelection(EditTool.NONE)
        } else {
            applyToolSelection(EditTool.BRUSH)
        }
    }

    /**
     * The single place where the selected tool is pushed into the edit view. Erase mode and mosaic
     * style are resent each time, and erase is cleared for tools that cannot erase.
     */
    private fun applyToolSelection(tool: EditTool) {
        selectedTool = tool
        if (tool != EditTool.BRUSH && tool != EditTool.MOSAIC) {
            eraseMode = false
        }
        binding.editView.setCurrentTool(tool)
        binding.editView.setEraseMode(eraseMode)
        binding.editView.setMosaicStyle(mosaicStyle)
        updatePanelsVisibility()
        updateToolButtonStyle(tool)
        updatePanelOptionStyles()
    }

    /**
     * One floating panel serves both brush and mosaic: it shows brush colors or mosaic types, and
     * it is hidden during text input.
     */
    private fun updatePanelsVisibility() {
        val showBrush = selectedTool == EditTool.BRUSH && !isTextInputMode
        val showMosaic = selectedTool == EditTool.MOSAIC && !isTextInputMode
        binding.layoutFloatingColor.isVisible = showBrush || showMosaic
        binding.scrollBrushColors.isVisible = showBrush
        binding.layoutMosaicTypes.isVisible = showMosaic
    }

    // ── Panel option buttons ──

    private fun setupPanelOptionButtons() {
        binding.btnEraser.setOnClickListener(ImageEditClickListener(this, 4))
        binding.btnMosaicTypeBlock.setOnClickListener(ImageEditClickListener(this, 5))
        binding.btnMosaicTypePixel.setOnClickListener(ImageEditClickListener(this, 6))
        updatePanelOptionStyles()
    }

    /**
     * Turning erase on unselects the brush chip. Turning it off with the brush active and no chip
     * selected picks the first chip and its tagged color; in mosaic no chip is touched.
     */
    private fun setEraseMode(enabled: Boolean) {
        eraseMode = enabled
        binding.editView.setEraseMode(eraseMode)
        if (eraseMode) {
            selectedBrushColorView?.let {
                updateColorChipSize(it, false, brushColorNormalSize, brushColorSelectedSize)
            }
            selectedBrushColorView = null
        } else if (selectedTool == EditTool.BRUSH && selectedBrushColorView == null) {
            val firstView = binding.brushColorContainer.getChildAt(0) ?: return
            brushColor = firstView.tag as? Int ?: brushColor
            selectedBrushColorView = firstView.also {
                updateColorChipSize(it, true, brushColorNormalSize, brushColorSelectedSize)
            }
            binding.editView.setStrokeColor(brushColor)
        }
        updatePanelOptionStyles()
    }

    /**
     * Picking a mosaic style leaves erase mode.
     */
    private fun selectMosaicStyle(style: MosaicStyle) {
        if (eraseMode) {
            eraseMode = false
            binding.editView.setEraseMode(false)
        }
        mosaicStyle = style
        binding.editView.setMosaicStyle(style)
        updatePanelOptionStyles()
    }

    /**
     * While erasing, neither mosaic type is shown as selected.
     */
    private fun updatePanelOptionStyles() {
        val activeColor = ContextCompat.getColor(this, R.color.chat_image_edit_active_yellow)
        styleEraser(binding.btnEraser, activeColor, eraseMode)
        styleMosaicType(binding.btnMosaicTypeBlock, !eraseMode && mosaicStyle == MosaicStyle.BLOCK)
        styleMosaicType(binding.btnMosaicTypePixel, !eraseMode && mosaicStyle == MosaicStyle.PIXEL)
    }

    /**
     * Tinted with the active color only when erase is on; scale and alpha are reset to 1.
     */
    private fun styleEraser(view: ImageView, activeColor: Int, selected: Boolean) {
        view.clearColorFilter()
        if (selected) {
            view.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
        }
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /**
     * An unselected type is dimmed to 0.55 with no background.
     */
    private fun styleMosaicType(view: ImageView, selected: Boolean) {
        view.clearColorFilter()
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = if (selected) 1f else 0.55f
        view.background = if (selected) {
            ContextCompat.getDrawable(this, R.drawable.chat_image_edit_mosaic_type_bg_selected)
        } else {
            null
        }
    }

    /**
     * The text button's highlight follows isTextInputMode rather than the tool argument. Crop is
     * never highlighted.
     */
    private fun updateToolButtonStyle(tool: EditTool) {
        val activeColor = ContextCompat.getColor(this, R.color.chat_image_edit_active_yellow)
        updateToolButtonStyle(binding.btnBrush, activeColor, tool == EditTool.BRUSH)
        updateToolButtonStyle(binding.btnText, activeColor, isTextInputMode)
        updateToolButtonStyle(binding.btnMosaic, activeColor, tool == EditTool.MOSAIC)
        updateToolButtonStyle(binding.btnCrop, activeColor, false)
    }

    private fun updateToolButtonStyle(view: ImageView, activeColor: Int, selected: Boolean) {
        view.background = null
        view.clearColorFilter()
        if (selected) {
            view.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
        }
        view.alpha = 1f
    }

    // ── History ──

    private fun setupHistoryButtons() {
        binding.ivUndo.setOnClickListener(ImageEditClickListener(this, 7))
        binding.ivRedo.setOnClickListener(ImageEditClickListener(this, 8))
        // Both start dimmed until onHistoryChanged reports otherwise.
        binding.ivUndo.alpha = 0.35f
        binding.ivRedo.alpha = 0.35f
    }

    // ── Text input setup ──

    private fun setupTextInput() {
        // The keyboard's Done action commits the text, the same as the text-done button.
        binding.etTextInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                commitTextInput()
                true
            } else false
        }
        binding.etTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    // ── Export ──

    private fun exportAndFinish() {
        // The exporting flag blocks a second export while one is running. Open text is committed
        // first, so it is part of the render.
        if (exporting) return
        if (isTextInputMode) {
            commitTextInput()
        }
        exporting = true
        lifecycleScope.launch {
            try {
                val bitmap = binding.editView.renderToBitmap()
                if (bitmap == null) {
                    ToastHelper.showFailToast(this@ChatImageEditActivity, "保存失败")
                    return@launch
                }

                // The file is written on the IO dispatcher under a random UUID name at JPEG
                // quality 90. check throws if compress returns false, and the catch below handles
                // it.
                val outputFile = withContext(Dispatchers.IO) {
                    val file = File(resolveEditOutputDir(), "${UUID.randomUUID()}.jpg")
                    FileOutputStream(file).use { output ->
                        check(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)) {
                            "compress image failed"
                        }
                        output.flush()
                    }
                    file
                }

                // The result is a file URI string under the key that parseResultUri reads.
                setResult(
                    RESULT_OK,
                    Intent().putExtra(
                        "image_output_uri",
                        Uri.fromFile(outputFile).toString()
                    )
                )
                finish()
            } catch (e: Exception) {
                ToastHelper.showFailToast(this@ChatImageEditActivity, "保存失败")
            } finally {
                exporting = false
            }
        }
    }

    private fun setupKeyboardInsets() {
        // Falls back to 72 dp when the params are not ConstraintLayout params; for example,
        // density 3 gives 216 px.
        deleteZoneBaseBottomMargin = (binding.layoutDeleteZone.layoutParams as? ConstraintLayout.LayoutParams)
            ?.bottomMargin
            ?: (72 * resources.displayMetrics.density).toInt()

        WindowStyleHelper.setStatusBarDarkFont(window, false)

        // Insets handling starts here, and the request below triggers the first pass straight
        // away.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ImageEditActivityListener(this))

        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * True while the export coroutine is running.
     */
    var exporting = false
}
