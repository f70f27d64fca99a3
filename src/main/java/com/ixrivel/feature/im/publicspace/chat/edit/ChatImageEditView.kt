package com.ixrivel.feature.im.publicspace.chat.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.chat.edit.ChatImageEditStroke
import app.chat.edit.ChatImageEditTextSticker
import app.chat.edit.EditTool
import app.chat.edit.MosaicStyle
import app.chat.edit.StrokeSnapshot
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The image editor's canvas: the picture fitted in the view, brush and mosaic strokes (each with its
 * eraser), text stickers that can be tapped and dragged, undo/redo snapshots, and the render at the
 * picture's own size. Strokes and stickers are kept in view coordinates.
 */
class ChatImageEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val texts = mutableListOf<ChatImageEditTextSticker>()
    var selectedText: ChatImageEditTextSticker? = null
    val undoStack = ArrayDeque<StrokeSnapshot>()
    val redoStack = ArrayDeque<StrokeSnapshot>()
    var onHistoryChanged: ((Boolean, Boolean) -> Unit)? = null
    val imageRect = RectF()

    private var source: Bitmap? = null
    private val strokes = ArrayList<ChatImageEditStroke>()
    private val displayMatrix = Matrix()
    private val mosaicShaders = HashMap<Float, BitmapShader>()
    private var tool = EditTool.NONE
    private var eraseMode = false
    private var strokeColor = Color.WHITE
    private var mosaicStyle = MosaicStyle.BLOCK
    private var textInteraction = true
    private var onStickerTapped: ((ChatImageEditTextSticker) -> Unit)? = null
    private var onStickerDragStateChanged: ((Boolean, ChatImageEditTextSticker) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        setShadowLayer(4f, 0f, 1f, 0x99000000.toInt())
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 1.5f * density
    }

    private var activePath: Path? = null
    private var dragSticker: ChatImageEditTextSticker? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f

    /** A new picture; without keepEdits the strokes, stickers and history go (they are baked into it). */
    fun setSourceBitmap(bitmap: Bitmap, keepEdits: Boolean) {
        source = bitmap
        if (!keepEdits) {
            strokes.clear()
            texts.clear()
            selectedText = null
            undoStack.clear()
            redoStack.clear()
            notifyHistory()
        }
        updateImageRect()
        invalidate()
    }

    fun setCurrentTool(tool: EditTool) {
        this.tool = tool
    }

    fun setEraseMode(enabled: Boolean) {
        eraseMode = enabled
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setMosaicStyle(style: MosaicStyle) {
        mosaicStyle = style
    }

    fun setTextInteractionEnabled(enabled: Boolean) {
        textInteraction = enabled
        if (!enabled) dragSticker = null
    }

    fun setOnStickerTapped(listener: (ChatImageEditTextSticker) -> Unit) {
        onStickerTapped = listener
    }

    fun setOnStickerDragStateChanged(listener: (Boolean, ChatImageEditTextSticker) -> Unit) {
        onStickerDragStateChanged = listener
    }

    fun createSnapshot(): StrokeSnapshot = StrokeSnapshot(
        ArrayList(strokes),
        ArrayList(texts.map { ChatImageEditTextSticker(it.text, it.x, it.y, it.color, it.textSizePx, it.rotation, it.scale, it.fontWeight) })
    )

    fun restoreSnapshot(snapshot: StrokeSnapshot) {
        strokes.clear()
        strokes.addAll(snapshot.strokes.filterIsInstance<ChatImageEditStroke>())
        texts.clear()
        texts.addAll(snapshot.stickers.filterIsInstance<ChatImageEditTextSticker>())
        selectedText = null
        notifyHistory()
        invalidate()
    }

    fun pushHistory() {
        undoStack.addLast(createSnapshot())
        redoStack.clear()
        notifyHistory()
    }

    /** The edited picture at the source's size, or null before a picture is set. */
    fun renderToBitmap(): Bitmap? {
        val src = source ?: return null
        if (imageRect.isEmpty) updateImageRect()
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val inverse = Matrix()
        displayMatrix.invert(inverse)
        canvas.concat(inverse)
        drawContent(canvas, export = true)
        return out
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawContent(canvas, export = false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (source == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                val hit = if (textInteraction) hitSticker(x, y) else null
                if (hit != null) {
                    dragSticker = hit
                    selectedText = hit
                } else if (tool == EditTool.BRUSH || tool == EditTool.MOSAIC) {
                    pushHistory()
                    startStroke(x, y)
                } else {
                    selectedText = null
                }
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val sticker = dragSticker
                if (sticker != null) {
                    if (!dragging && hypot(x - downX, y - downY) > touchSlop) {
                        dragging = true
                        pushHistory()
                        onStickerDragStateChanged?.invoke(true, sticker)
                    }
                    if (dragging) {
                        sticker.x += x - lastX
                        sticker.y += y - lastY
                    }
                } else {
                    activePath?.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
                }
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val sticker = dragSticker
                if (sticker != null) {
                    if (dragging) {
                        onStickerDragStateChanged?.invoke(false, sticker)
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        onStickerTapped?.invoke(sticker)
                    }
                } else {
                    activePath?.lineTo(x, y)
                }
                dragSticker = null
                dragging = false
                activePath = null
                invalidate()
            }
        }
        lastX = x
        lastY = y
        return true
    }

    private fun notifyHistory() {
        onHistoryChanged?.invoke(undoStack.isNotEmpty(), redoStack.isNotEmpty())
    }

    private fun startStroke(x: Float, y: Float) {
        val mosaic = tool == EditTool.MOSAIC
        val path = Path().apply {
            moveTo(x, y)
            lineTo(x, y)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = (if (mosaic || eraseMode) 24f else 6f) * density
            if (eraseMode) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) else color = strokeColor
        }
        val blockPx = if (mosaic) mosaicBlockPx() else 0f
        strokes.add(ChatImageEditStroke(path, paint, mosaic, eraseMode, mosaic && eraseMode, blockPx))
        activePath = path
    }

    /** Mosaic cell size in source pixels: coarse blocks or fine pixels. */
    private fun mosaicBlockPx(): Float {
        val src = source ?: return 1f
        val side = max(src.width, src.height).toFloat()
        return max(1f, side / if (mosaicStyle == MosaicStyle.BLOCK) 24f else 64f)
    }

    private fun mosaicShader(blockPx: Float): BitmapShader = mosaicShaders.getOrPut(blockPx) {
        val src = source!!
        val small = Bitmap.createScaledBitmap(
            src,
            max(1, (src.width / blockPx).roundToInt()),
            max(1, (src.height / blockPx).roundToInt()),
            true
        )
        val cells = Bitmap.createScaledBitmap(small, src.width, src.height, false)
        BitmapShader(cells, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(displayMatrix) }
    }

    /** Fits the picture centred in the view (in its own size before layout). */
    private fun updateImageRect() {
        val src = source ?: return
        val viewW = if (width > 0) width.toFloat() else src.width.toFloat()
        val viewH = if (height > 0) height.toFloat() else src.height.toFloat()
        val scale = min(viewW / src.width, viewH / src.height)
        val w = src.width * scale
        val h = src.height * scale
        imageRect.set((viewW - w) / 2f, (viewH - h) / 2f, (viewW + w) / 2f, (viewH + h) / 2f)
        displayMatrix.setScale(scale, scale)
        displayMatrix.postTranslate(imageRect.left, imageRect.top)
        mosaicShaders.clear()
    }

    private fun drawContent(canvas: Canvas, export: Boolean) {
        val src = source ?: return
        canvas.drawBitmap(src, displayMatrix, bitmapPaint)
        drawStrokeLayer(canvas, mosaic = true)
        drawStrokeLayer(canvas, mosaic = false)
        canvas.save()
        canvas.clipRect(imageRect)
        for (sticker in texts) drawSticker(canvas, sticker, !export && sticker === selectedText)
        canvas.restore()
    }

    /** Mosaic and brush strokes each on their own layer, so an eraser clears only its own kind. */
    private fun drawStrokeLayer(canvas: Canvas, mosaic: Boolean) {
        val layer = canvas.saveLayer(imageRect, null)
        for (stroke in strokes) {
            if (stroke.isEraser) {
                if (stroke.eraserForMosaic == mosaic) canvas.drawPath(stroke.path, stroke.paint)
            } else if (stroke.isMosaic == mosaic) {
                if (mosaic) stroke.paint.shader = mosaicShader(stroke.mosaicBlockPx)
                canvas.drawPath(stroke.path, stroke.paint)
            }
        }
        canvas.restoreToCount(layer)
    }

    private fun drawSticker(canvas: Canvas, sticker: ChatImageEditTextSticker, selected: Boolean) {
        val bounds = stickerBounds(sticker)
        val lines = sticker.text.split('\n')
        val metrics = textPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        canvas.save()
        canvas.rotate(sticker.rotation, sticker.x, sticker.y)
        var baseline = sticker.y - lineHeight * lines.size / 2f - metrics.ascent
        for (line in lines) {
            canvas.drawText(line, sticker.x, baseline, textPaint)
            baseline += lineHeight
        }
        if (selected) canvas.drawRect(bounds, framePaint)
        canvas.restore()
    }

    /** The sticker's unrotated box around its centre; sets textPaint up for it. */
    private fun stickerBounds(sticker: ChatImageEditTextSticker): RectF {
        textPaint.color = sticker.color
        textPaint.textSize = sticker.textSizePx * sticker.scale
        textPaint.typeface = when (sticker.fontWeight) {
            1 -> Typeface.create("sans-serif-light", Typeface.NORMAL)
            2 -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            3 -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }
        val lines = sticker.text.split('\n')
        val metrics = textPaint.fontMetrics
        val halfW = (lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f) / 2f + 8f * density
        val halfH = (metrics.descent - metrics.ascent) * lines.size / 2f + 8f * density
        return RectF(sticker.x - halfW, sticker.y - halfH, sticker.x + halfW, sticker.y + halfH)
    }

    private fun hitSticker(x: Float, y: Float): ChatImageEditTextSticker? = texts.lastOrNull { sticker ->
        val angle = Math.toRadians(-sticker.rotation.toDouble())
        val dx = x - sticker.x
        val dy = y - sticker.y
        val localX = sticker.x + (dx * cos(angle) - dy * sin(angle)).toFloat()
        val localY = sticker.y + (dx * sin(angle) + dy * cos(angle)).toFloat()
        stickerBounds(sticker).contains(localX, localY)
    }
}
