/*
 * Routes Android Handler messages to one of several unrelated behaviours, chosen by the kind fixed
 * at construction, with target holding the object that behaviour reads and changes. Kind 1 is
 * handled in dispatchMessage and never reaches handleMessage; every other kind goes through
 * handleMessage to a private per-kind method, and unknown kinds fall to the base Handler. Some
 * kinds (the countdown and the voice-bar animations) send messages back to this same handler, so
 * they run as loops on its looper until a flag or state stops them. Each method casts target to
 * the type it expects without checking, so a kind paired with the wrong target throws
 * ClassCastException when a message arrives. Constructors that pass no looper call super(), which
 * binds to the calling thread's Looper.
 */
package app.handler

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import app.mall.web.ActivityHolder
import app.mall.web.ActivityTask
import app.task.TaskRunner
import app.timer.CountDownTimer2
import com.amap.api.col._3sl.M7_2
import com.amap.api.col._3sl.Q1_2
import com.amap.api.col._3sl.T_2
import com.amap.api.col._3sl.X_2
import com.amap.api.col._3sl.e1_2
import com.amap.api.col._3sl.f1_2
import com.amap.api.col._3sl.p5_2
import com.amap.api.col._3sl.r5_2
import com.amap.api.col._3sl.y_2
import com.amap.api.maps.model.LatLng
import com.amap.api.trace.TraceListener
import com.contrarywind.view.WheelView
import com.ixrivel.feature.im.voice.wx.WxVoiceButton
import face.live.ProgressListener
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 消息处理器，根据类型将消息交由关联的目标对象处理
 */
class MessageHandler : Handler {

    /** 处理器类型 */
    @JvmField
    val kind: Int

    /** 关联的目标对象，用于在 handleMessage 中获取对应数据和执行操作 */
    @JvmField
    var target: Any?

    constructor(
        kind: Int,
        target: Any?
    ) : super() {
        // The caller picks kind freely here, so it must match the type of target that the chosen
        // handleMessage_N casts to.
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 6 with a null target; handleMessage_6 returns at once while target is null, so
     * trace callbacks only fire after target is assigned.
     */
    constructor(looper: Looper) : super(looper) {
        this.kind = 6
        this.target = null
    }

    /**
     * Kind 8 on the constructing thread's looper; handleMessage_8 casts target back to WheelView.
     */
    constructor(wheelView: WheelView) : super() {
        this.kind = 8
        this.target = wheelView
    }

    /**
     * Kind 11 on the given looper, so the bar animation runs on that looper's thread.
     */
    constructor(
        wxVoiceButton: WxVoiceButton,
        looper: Looper
    ) : super(looper) {
        this.kind = 11
        this.target = wxVoiceButton
    }

    /**
     * Same as the two-argument constructor but with an explicit looper; note the parameter order
     * target, looper, kind.
     */
    constructor(
        target: Any?,
        looper: Looper,
        kind: Int
    ) : super(looper) {
        this.kind = kind
        this.target = target
    }

    /**
     * For kind 1 the base dispatchMessage is never called, so neither a Runnable attached to the
     * message nor handleMessage runs; the message's content is ignored and only the ActivityTask
     * is posted.
     */
    final override fun dispatchMessage(msg: Message) {
        val h: MessageHandler = this
        when (kind) {
            // 类型 1 不走 handleMessage，直接在 Activity 的 UI 线程执行任务
            1 -> {
                val activityHolder = h.target as ActivityHolder
                val activity = activityHolder.activity
                // If the holder has no activity, the message is dropped without effect.
                activity?.runOnUiThread(ActivityTask(activityHolder, 1))
            }
            else -> super.dispatchMessage(msg)
        }
    }

    /**
     * Kind 1 has no branch here because dispatchMessage intercepts it first.
     */
    final override fun handleMessage(msg: Message) {
        val msg2 = msg
        when (kind) {
            0 -> {
                handleMessage_0(msg2)
            }
            2 -> {
                handleMessage_2(msg2)
            }
            3 -> {
                handleMessage_3(msg2)
            }
            4 -> {
                handleMessage_4(msg2)
            }
            5 -> {
                handleMessage_5(msg2)
            }
            6 -> {
                handleMessage_6(msg2)
            }
            7 -> {
                handleMessage_7(msg2)
            }
            8 -> {
                handleMessage_8(msg2)
            }
            9 -> {
                handleMessage_9(msg2)
            }
            10 -> {
                handleMessage_10(msg2)
            }
            11 -> {
                handleMessage_11(msg2)
            }
            else -> {
                // Unknown kinds reach the base Handler implementation, which does nothing.
                super.handleMessage(msg2)
            }
        }
    }

    /**
     * what 1 queues an input buffer, 2 queues a secure one, 3 opens the condition and 4 sets codec
     * parameters; any other code is recorded as an error. Failures are not thrown here but stored
     * with compareAndSet(null, e), so only the first failure is kept until something resets
     * pendingException.
     */
    private fun handleMessage_0(msg2: Message) {
        val messageHandler = target as CallInviteListener
        val buffer: CodecBuffer?
        if (msg2.what == 1) {
            buffer = msg2.obj as CodecBuffer
            try {
                messageHandler.codec.queueInputBuffer(
                    buffer.index,
                    buffer.offset,
                    buffer.size,
                    buffer.presentationTimeUs,
                    buffer.flags
                )
            } catch (e: RuntimeException) {
                messageHandler.pendingException.compareAndSet(null, e)
            }
        } else if (msg2.what == 2) {
            buffer = msg2.obj as CodecBuffer
            val bufIndex = buffer.index
            val offset = buffer.offset
            val cryptoInfo = buffer.cryptoInfo
            val presentationTimeUs = buffer.presentationTimeUs
            val flags = buffer.flags
            try {
                // queueLock is reached through the class, not the instance, so secure queueing is
                // serialized across every instance that uses it.
                synchronized(CallInviteListener.queueLock) {
                    messageHandler.codec.queueSecureInputBuffer(bufIndex, offset, cryptoInfo, presentationTimeUs, flags)
                }
            } catch (e: RuntimeException) {
                messageHandler.pendingException.compareAndSet(null, e)
            }
        } else {
            buffer = null
            if (msg2.what == 3) {
                // Messages run in order on one looper, so when what 3 is handled all earlier
                // queued messages have been processed before the waiting thread is released.
                messageHandler.condition.open()
            } else if (msg2.what == 4) {
                try {
                    messageHandler.codec.setParameters(msg2.obj as Bundle?)
                } catch (e: RuntimeException) {
                    messageHandler.pendingException.compareAndSet(null, e)
                }
            } else {
                // The stored exception's message is just the numeric what code.
                messageHandler.pendingException.compareAndSet(null, IllegalStateException(msg2.what.toString()))
            }
        }
        // 用完的入队参数放回复用池
        if (buffer != null) {
            // Runs for what 1 and 2 even when queueing threw, so each buffer taken from the pool
            // goes back; the add locks the deque itself.
            val arrayDeque = CallInviteListener.paramsPool
            synchronized(arrayDeque) {
                arrayDeque.add(buffer)
            }
        }
    }

    /**
     * Each what from 0 to 5 passes one boolean field of target to the matching show*Enabled call
     * on target.a, for example what 0 calls showZoomControlsEnabled(g); 6 refreshes the logo and
     * other codes are ignored. Nothing is done while a is null, and any Throwable is handed to
     * p5_2.g so it does not escape the looper.
     */
    private fun handleMessage_2(msg2: Message) {
        if (msg2 == null || (target as y_2).a == null) {
            return
        }
        val settings = target as y_2
        try {
            when (msg2.what) {
                0 -> {
                    settings.let { it.a.showZoomControlsEnabled(it.g) }
                    return
                }
                1 -> {
                    settings.let { it.a.showScaleEnabled(it.i) }
                    return
                }
                2 -> {
                    settings.let { it.a.showCompassEnabled(it.h) }
                    return
                }
                3 -> {
                    settings.let { it.a.showMyLocationButtonEnabled(it.e) }
                    return
                }
                4 -> {
                    settings.let { it.a.showIndoorSwitchControlsEnabled(it.m) }
                    return
                }
                5 -> {
                    settings.let { it.a.showLogoEnabled(it.j) }
                    return
                }
                6 -> {
                    settings.a.refreshLogo()
                    return
                }
                else -> {
                    return
                }
            }
        } catch (e: Throwable) {
            p5_2.g("UiSettingsDelegateImp", "handleMessage", e)
        }
    }

    /**
     * Only a message whose obj is a T_2 is forwarded, to target's d listener and only when d is
     * set; other obj values are ignored and any Throwable is printed.
     */
    private fun handleMessage_3(msg2: Message) {
        try {
            msg2.getData()
            val objData = msg2.obj
            if (objData is T_2) {
                val cityInfo = objData
                cityInfo.getCity()
                cityInfo.getcompleteCode()
                cityInfo.getState()
                val listenerOwner = target as X_2
                if (listenerOwner.d != null) {
                    listenerOwner.d.a(cityInfo)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Works in two phases: first the bundle's "c" string is checked against target's r, then the
     * what code is dispatched. A null or empty bundle skips the check and goes straight to
     * dispatch. If the check itself throws, the error is logged and dispatch still runs; only a
     * failure while logging ends the call.
     */
    private fun handleMessage_4(msg2: Message) {
        var bundleData: Bundle? = null
        var replyMessenger: Messenger? = null
        // 先校验调用方的 scode，校验失败时拒绝定位请求
        try {
            bundleData = msg2.getData()
            replyMessenger = msg2.replyTo
            if (bundleData != null && !bundleData.isEmpty()) {
                val scode = bundleData.getString("c")
                val serviceCore = target as f1_2
                if (TextUtils.isEmpty(serviceCore.r)) {
                    // r is computed lazily from h the first time a check needs it and reused
                    // afterwards.
                    serviceCore.r = com.autonavi.aps.amapapi.utils.c_2.b(serviceCore.h)
                }
                // A missing "c" counts as empty and is rejected like a mismatch; every what code
                // then returns unprocessed, and only what 1 sends an error reply to replyTo.
                if (TextUtils.isEmpty(scode) || !scode.equals(serviceCore.r)) {
                    if (msg2.what == 1) {
                        com.autonavi.aps.amapapi.utils.i_2.a(null as String?, 2102)
                        val location = f1_2.a(
                            10,
                            "invalid handlder scode!!!#1002"
                        )
                        val eventReporter = com.autonavi.aps.amapapi.a_2()
                        eventReporter.f("#1002")
                        eventReporter.e("conitue")
                        (target as f1_2).f(replyMessenger, location, location.k(), eventReporter)
                    }
                    return
                }
            }
        } catch (e: Throwable) {
            try {
                com.autonavi.aps.amapapi.utils.c_2.a(e, "ApsServiceCore", "ActionHandler handlerMessage")
            } catch (logError: Throwable) {
                com.autonavi.aps.amapapi.utils.c_2.a(logError, "actionHandler", "handleMessage")
                return
            }
        }
        try {
            val serviceCore = target as f1_2
            // Codes 0, 1, 10, 15, 18 and 19 first call b(bundleData), then a request method with
            // the reply messenger; 10, 15 and 18 differ only in the string and int passed to e.
            when (msg2.what) {
                0 -> {
                    serviceCore.let { it.b(bundleData); f1_2.h(it, replyMessenger, bundleData) }
                }
                1 -> {
                    serviceCore.let { it.b(bundleData); f1_2.l(it, replyMessenger, bundleData) }
                }
                9 -> {
                    serviceCore.b(bundleData)
                    try {
                        com.autonavi.aps.amapapi.utils.b_2.c(serviceCore.h)
                    } catch (e: Throwable) {
                        com.autonavi.aps.amapapi.utils.c_2.a(e, "ApsServiceCore", "doCallOtherSer")
                    }
                }
                10 -> {
                    serviceCore.let { it.b(bundleData); it.e(replyMessenger, bundleData, "FINE_LOC", 1) }
                }
                11 -> {
                    serviceCore.n()
                }
                12 -> {
                    serviceCore.k.remove(replyMessenger)
                }
                // A messenger is added to o only once; o() is called only when the list grows from
                // empty to one entry.
                13 -> {
                    val replyTo = msg2.replyTo
                    if (replyTo != null && serviceCore.o != null && !serviceCore.o.contains(replyTo)) {
                        serviceCore.o.add(replyTo)
                        if (serviceCore.o.size == 1) {
                            serviceCore.o()
                        }
                    }
                }
                // j.h() is called whenever o is empty after this step, including when replyTo was
                // null or was not registered.
                14 -> {
                    val replyTo = msg2.replyTo
                    if (replyTo != null) {
                        if (serviceCore.o != null && serviceCore.o.contains(replyTo)) {
                            serviceCore.o.remove(replyTo)
                        }
                    }
                    if (serviceCore.o != null && serviceCore.o.size == 0) {
                        serviceCore.j.h()
                    }
                }
                15 -> {
                    serviceCore.let { it.b(bundleData); it.e(replyMessenger, bundleData, "COARSE_LOC", 1) }
                }
                // 16 and 17 store true or false for the "objHash" key in q, then call m(); both do
                // nothing when the bundle is null or empty.
                16 -> {
                    if (bundleData != null && !bundleData.isEmpty()) {
                        val objectHashString = bundleData.getString("objHash")
                        serviceCore.q.put(objectHashString, true)
                        serviceCore.m()
                    }
                }
                17 -> {
                    if (bundleData != null && !bundleData.isEmpty()) {
                        val objectHashString = bundleData.getString("objHash")
                        serviceCore.q.put(objectHashString, false)
                        serviceCore.m()
                    }
                }
                18 -> {
                    serviceCore.let { it.b(bundleData); it.e(replyMessenger, bundleData, "FINE_LOC", 12) }
                }
                19 -> {
                    serviceCore.let { it.b(bundleData); it.d(replyMessenger, bundleData) }
                }
                else -> {
                }
            }
            // The base handleMessage does nothing, so this only completes the dispatch.
            super.handleMessage(msg2)
        } catch (e: Throwable) {
            com.autonavi.aps.amapapi.utils.c_2.a(e, "actionHandler", "handleMessage")
        }
    }

    /**
     * arg1 and arg2 are forwarded unchanged to the static Q1_2.a with target; only Exceptions are
     * caught and printed, so an Error would still propagate.
     */
    private fun handleMessage_5(msg2: Message) {
        super.handleMessage(msg2)
        val msg2ArgsArg1 = msg2.arg1
        val msg2ArgsArg2 = msg2.arg2
        try {
            Q1_2.a(target as Q1_2, msg2ArgsArg1, msg2ArgsArg2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleMessage_6(msg2: Message) {
        try {
            val value = (target as TraceListener?) ?: return
            val bundleData = msg2.getData()
            if (bundleData != null) {
                val lineID = bundleData.getInt("lineID")
                // 100 reports progress (arg1 plus points), 101 reports completion (points plus
                // arg1 and arg2), 102 reports failure with obj as text; other codes are ignored.
                when (msg2.what) {
                    100 -> {
                        val list = msg2.obj as List<LatLng>
                        value.onTraceProcessing(lineID, msg2.arg1, list)
                        return
                    }
                    101 -> {
                        val objlist = msg2.obj as List<LatLng>
                        value.onFinished(
                            lineID,
                            objlist,
                            msg2.arg1,
                            msg2.arg2
                        )
                        return
                    }
                    102 -> {
                        value.onRequestFailed(lineID, msg2.obj as String?)
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Skipped entirely while the static flag M7_2.f is set. Otherwise c is created once, with a
     * null context if the reference is missing or returns null, and then passed to e1_2.a().b on
     * every message.
     */
    private fun handleMessage_7(msg2: Message) {
        super.handleMessage(msg2)
        if (!M7_2.f) {
            val holder = target as M7_2
            if (holder.c == null) {
                val delegate = holder.b
                var context: Context? = null
                val reference = holder.a
                if (reference != null) {
                    context = reference.get() as Context?
                }
                holder.c = r5_2(context, delegate)
            }
            e1_2.a().b((target as M7_2).c)
        }
    }

    /**
     * 1000 redraws the wheel, 2000 calls f(2), and 3000 posts TaskRunner 19 after 200 ms only when
     * e is set; other codes are ignored.
     */
    private fun handleMessage_8(msg2: Message) {
        when (msg2.what) {
            1000 -> {
                (target as WheelView).invalidate()
            }
            2000 -> {
                (target as WheelView).f(2)
            }
            3000 -> {
                val wheelView = target as WheelView
                if (wheelView.e != null) {
                    wheelView.postDelayed(TaskRunner(19, wheelView), 200L)
                }
            }
        }
    }

    /**
     * Locks the timer so this tick does not interleave with other code synchronized on the same
     * timer. The loop ends when the timer is cancelled or time runs out; otherwise it sends what 1
     * back to itself.
     */
    private fun handleMessage_9(msg2: Message) {
        val countDownTimer2 = target as CountDownTimer2
        synchronized(countDownTimer2) {
            if (CountDownTimer2.isCancelled(countDownTimer2)) {
                return
            }
            countDownTimer2.let {
                val millisLeft = CountDownTimer2.getFinishTimeMillis(it) - SystemClock.elapsedRealtime()
                if (millisLeft <= 0L) {
                    it.onFinish()
                } else {
                    var delay: Long
                    // When less than one interval remains, it waits out the remainder without
                    // calling onTick.
                    if (millisLeft < CountDownTimer2.getCountDownInterval(it)) {
                        delay = millisLeft
                    } else {
                        // The delay subtracts the time spent in onTick so ticks stay on interval
                        // boundaries. With a 1000 ms interval, a 150 ms onTick gives 850 ms; a
                        // 2300 ms onTick gives -1300, then -300 and finally 700 ms, skipping the
                        // missed ticks.
                        delay = SystemClock.elapsedRealtime()
                        it.onTick(millisLeft)
                        delay += CountDownTimer2.getCountDownInterval(it)
                        delay -= SystemClock.elapsedRealtime()
                        // onTick 耗时超过一个间隔时，跳到下一个间隔
                        while (delay < 0) {
                            delay += CountDownTimer2.getCountDownInterval(it)
                        }
                    }
                    sendMessageDelayed(obtainMessage(1), delay)
                }
            }
        }
    }

    /**
     * Only what 1 clears the message text to an empty string; all codes then reach the base
     * handler, which does nothing.
     */
    private fun handleMessage_10(msg2: Message) {
        if (msg2.what == 1) {
            ProgressListener.updateMessage(target as ProgressListener, "")
        }
        super.handleMessage(msg2)
    }

    /**
     * Runs two self-sending loops: what 1 is a 16 ms frame animation driven by volume, and what 4
     * is a 90 ms idle wave; what 3 switches between them. Once the button is detached, messages
     * are dropped and not re-sent, so both loops stop.
     */
    private fun handleMessage_11(msg2: Message) {
        val b = target as WxVoiceButton
        if (b.detached) {
            return
        }
        val maxBlockHeight: Int
        var correctMax: Int
        when (msg2.what) {
            1 -> {
                // 逐帧推进每个条目的升降动画
                for (waveBarItem in b.bars) {
                    // progress advances 16/duration per 16 ms frame, so one rise or fall takes
                    // about duration ms; for example, a duration of 320 gives 0.05 per frame, or
                    // 20 frames.
                    val speed = 16.0f / waveBarItem.duration
                    val value = waveBarItem.progress + speed
                    val progress = b.interpolator.getInterpolation(value.coerceIn(0.0f, 1.0f))
                    // A shrinking bar goes from peakHeight down to 0, otherwise from 0 up to
                    // peakHeight; at progress 1 the direction flips and progress resets, so bars
                    // bounce continuously.
                    val height = if (waveBarItem.shrinking) ((1 - progress) * waveBarItem.peakHeight).roundToInt() else (progress * waveBarItem.peakHeight).roundToInt()
                    if (value >= 1.0f) {
                        waveBarItem.shrinking = !waveBarItem.shrinking
                        waveBarItem.progress = 0.0f
                    } else {
                        waveBarItem.progress = value
                    }
                    // The height is clamped to minBarSize..currentHeight, and the rect is centred
                    // on zero so the bar grows up and down equally.
                    val correctHeight = max(height, b.minBarSize).coerceIn(b.minBarSize, b.currentHeight)
                    waveBarItem.barHeight = correctHeight
                    waveBarItem.rect.top = -correctHeight / 2.0f
                    waveBarItem.rect.bottom = correctHeight / 2.0f
                }
                (target as WxVoiceButton).invalidate()
                // Removing pending frames before re-sending keeps exactly one frame in the queue,
                // so repeated triggers do not speed up the loop.
                removeMessages(1)
                sendEmptyMessageDelayed(1, 16L)
                return
            }
            3 -> {
                // 音量较小时播放待机波浪，否则按音量设置各条目标高度
                val volume = msg2.obj as Int
                // released makes a run of low-volume messages start the idle wave only once; the
                // wave starts with its offset on the last bar.
                if (volume < 20) {
                    if (!b.released) {
                        b.released = true
                        b.waveOffset = b.bars.size - 1
                        sendEmptyMessage(4)
                    }
                } else {
                    b.released = false
                    removeMessages(4)
                    // Example: with idleHeight 20, currentHeight 100 and volume 60, ratio is 0.6
                    // and targetHeight is 20 + 80 × 0.6 = 68; a bar with scale 0.5 peaks at 34, or
                    // at minBarSize if that is larger.
                    val ratio = (volume / 100.0f).coerceIn(0.0f, 1.0f)
                    val targetHeight = (b.idleHeight + (b.currentHeight - b.idleHeight) * ratio).roundToInt()
                    for (waveBarIndex in b.bars) {
                        waveBarIndex.progress = 0.0f
                        waveBarIndex.shrinking = false
                        val c = (waveBarIndex.scale * targetHeight).roundToInt()
                        waveBarIndex.peakHeight = max(c, b.minBarSize)
                    }
                    // The idle wave was stopped above through removeMessages(4); the frame loop is
                    // restarted from a fresh rise.
                    removeMessages(1)
                    sendEmptyMessage(1)
                }
                return
            }
            4 -> {
                if (b.released) {
                    removeMessages(1)
                    val step = IntArray(7)
                    // The hump's peak is capped at 36 × density or currentHeight, whichever is
                    // smaller; for example, density 3 with a taller view gives 108, so the steps
                    // are 38, 59, 81, 108, 81, 59, 38.
                    maxBlockHeight = min(b.currentHeight, (b.density * 36.0f).roundToInt())
                    step[0] = (maxBlockHeight * 0.35f).roundToInt()
                    step[1] = (maxBlockHeight * 0.55f).roundToInt()
                    step[2] = (maxBlockHeight * 0.75f).roundToInt()
                    step[3] = maxBlockHeight
                    step[4] = (maxBlockHeight * 0.75f).roundToInt()
                    step[5] = (maxBlockHeight * 0.55f).roundToInt()
                    step[6] = (maxBlockHeight * 0.35f).roundToInt()
                    correctMax = 0
                    for (waveBar in b.bars) {
                        // Bar i shows step[i − waveOffset] when that index is within 0..6; all
                        // other bars sit at minBarSize.
                        val correctHeight = (if (correctMax - b.waveOffset in 0..6) step[correctMax - b.waveOffset] else b.minBarSize).coerceIn(b.minBarSize, b.currentHeight)
                        waveBar.barHeight = correctHeight
                        waveBar.rect.top = -correctHeight / 2.0f
                        waveBar.rect.bottom = correctHeight / 2.0f
                        correctMax++
                    }
                    // Each 90 ms the hump moves one bar toward index 0; at −7 it has fully left
                    // the bars and restarts at the last index. With 10 bars, offset 9 lights only
                    // bar 9, and offset −6 lights only bar 0.
                    b.waveOffset--
                    if (b.waveOffset == -7) {
                        b.waveOffset = b.bars.size - 1
                    }
                    (target as WxVoiceButton).invalidate()
                    removeMessages(4)
                    sendEmptyMessageDelayed(4, 90L)
                    return
                }
                // When not released, the message is dropped and the idle loop ends.
                return
            }
            else -> {
                return
            }
        }
    }

}
