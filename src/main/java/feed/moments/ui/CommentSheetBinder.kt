/*
 * When called with a root comment and two callbacks, opens the sheet's reply panel for that
 * comment. On the first call it inflates the panel, looks up its views and builds a
 * MomentCommentController as presenter. It stores both on the controller, so later calls reuse
 * them. Every call then sizes the panel to peekHeight, brings it in front of the expanded view,
 * resets the presenter for the new root comment and loads the first page of replies. Calls made
 * while peekHeight is zero or less do nothing.
 */
package feed.moments.ui

import androidx.viewbinding.ViewBindings

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import app.feed.base.FeedDiscoverLayoutAction as SheetCallback
import ui.binding.ImMainContentBinding
import ui.binding.ProductListBinding

class CommentSheetBinder(
    private val sheet: CommentSheetController2
) : Function3<FeedMomentCommentUiItem, Function2<Long, Int, Unit>, Function1<Long, Unit>, Unit> {
    override fun invoke(
        arg1: FeedMomentCommentUiItem,
        arg2: Function2<Long, Int, Unit>,
        arg3: Function1<Long, Unit>
    ) {
        val c = sheet

        if (c.peekHeight > 0) {
            // A null collapsedBinding means the panel has not been built yet. Once it is set at
            // the end of this block, building is skipped.
            if (c.collapsedBinding == null) {
                val InputCtrl = c.inputController
                // With no input controller, nothing is built. collapsedBinding then stays null, so
                // the reset block further down is skipped too.
                if (InputCtrl != null) {
                    val container = c.container
                    // The view is inflated without attaching it, so it can be added below with its
                    // own bottom-gravity layout params.
                    val view = LayoutInflater.from(container.context).inflate(2131559216, container, false)

                    // Every child below is required by the reply sheet layout
                    fun missingView(id: Int) = NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

                    // Each lookup throws with the resource name when the child is absent. A layout
                    // that lacks a view therefore fails here, before anything is added to the
                    // container.
                    val inputIcon = ViewBindings.findChildViewById<View>(view, 2131362893) as ImageView?
                        ?: throw missingView(2131362893)
                    val dragHandleContainer = ViewBindings.findChildViewById<View>(view, 2131362897) as ImageView?
                        ?: throw missingView(2131362897)
                    val headerLayout = ViewBindings.findChildViewById<View>(view, 2131363367) as LinearLayout?
                        ?: throw missingView(2131363367)
                    val inputBarLayout = ViewBindings.findChildViewById<View>(view, 2131363369) as LinearLayout?
                        ?: throw missingView(2131363369)
                    val rootCommentView = ViewBindings.findChildViewById<View>(view, 2131363378) as View?
                        ?: throw missingView(2131363378)
                    // The root comment row is an included layout and gets its own binding.
                    val rootCommentBinding = ImMainContentBinding.bind(rootCommentView)
                    val commentList = ViewBindings.findChildViewById<View>(view, 2131364019) as RecyclerView?
                        ?: throw missingView(2131364019)
                    val bottomScroll = ViewBindings.findChildViewById<View>(view, 2131364070) as NestedScrollView?
                        ?: throw missingView(2131364070)
                    val titleText = ViewBindings.findChildViewById<View>(view, 2131364908) as TextView?
                        ?: throw missingView(2131364908)
                    val statusText = ViewBindings.findChildViewById<View>(view, 2131364916) as TextView?
                        ?: throw missingView(2131364916)
                    val footerText = ViewBindings.findChildViewById<View>(view, 2131364917) as TextView?
                        ?: throw missingView(2131364917)
                    val divider = ViewBindings.findChildViewById<View>(view, 2131365284) as View?
                        ?: throw missingView(2131365284)

                    // The cast requires the layout's top view to be a LinearLayout, which
                    // applyBottomInset and applyPanelHeight take as their parameter type.
                    val root = view as LinearLayout
                    val binding = ProductListBinding(
                        root, inputIcon, dragHandleContainer, headerLayout, inputBarLayout,
                        rootCommentBinding, commentList, bottomScroll, titleText, statusText,
                        footerText, divider
                    )
                    // peekHeight is already positive at this point, so h equals peekHeight.
                    val h = if (c.peekHeight < 1) 1 else c.peekHeight
                    // The panel is full width and pinned to the bottom of the container. For
                    // example, a peekHeight of 900 gives a panel 900 px tall.
                    container.addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM))
                    c.applyBottomInset(root)
                    (dragHandleContainer.parent as? View)?.let {
                        // Drag touches are handled on the parent of the drag handle. The FloatRef
                        // is new, empty state owned by that listener.
                        it.setOnTouchListener(CommentSheetTouchListener(c, kotlin.jvm.internal.Ref.FloatRef(), root, 0))
                    }

                    // The presenter is given the same repository, resolver, lifecycle owner and
                    // host provider that this controller holds.
                    val presenter = MomentCommentController(
                        c.momentRepository,
                        c.ossMediaResolver,
                        c.lifecycleOwner,
                        c.hostProvider,
                        InputCtrl,
                        SheetCallback(c, 2)
                    )
                    // Gives the presenter the panel's views to update.
                    presenter.binding = binding
                    val hint = root.context.getString(2131952114)
                    val inputBinder = presenter.inputBinder
                    inputBinder.hintText = hint
                    // The hint is always stored in hintText, but it is written to the EditText
                    // only while the input panel is not visible.
                    if (!inputBinder.panelVisible) (inputBinder.binding.inputView as EditText).setHint(hint)
                    commentList.layoutManager = LinearLayoutManager(commentList.context)
                    commentList.adapter = presenter.adapter

                    // Clicks on the handle, the input bar and the icon, plus scrolling of
                    // bottomScroll, are all routed to the presenter or its input binder.
                    dragHandleContainer.setOnClickListener(SheetClickListener(presenter, 0))
                    inputBarLayout.setOnClickListener(ComposerClickListener(inputBinder, presenter, 0))
                    inputIcon.setOnClickListener(ComposerClickListener(inputBinder, presenter, 1))
                    bottomScroll.setOnScrollChangeListener(ScrollChangeListener(0, presenter))
                    c.presenter = presenter
                    // This is assigned last, so a failure earlier in the block leaves the panel
                    // marked as not built.
                    c.collapsedBinding = binding
                }
            }

            // This runs on every call, so a changed peekHeight also resizes a panel that already
            // exists.
            c.applyPanelHeight(c.peekHeight)

            val collapsed = c.collapsedBinding
            if (collapsed != null) {
                val le = collapsed.root
                c.applyBottomInset(le)

                // Puts the sheet in the expanded state with both offsets at zero, so the expanded
                // list view sits at translation 0.
                c.expanded = true
                c.expandedOffset = 0f
                c.collapsedOffset = 0f
                c.expandedBinding?.root?.translationY = 0f
                c.placeholderView?.visibility = View.GONE

                le.visibility = View.VISIBLE
                // bringToFront draws the panel above its siblings in the FrameLayout, including
                // the expanded list.
                le.bringToFront()

                c.presenter?.let {
                    // Falls back to 0 when there is no sheet state. The value becomes the
                    // presenter's lastUpdateTime.
                    val loadedCount = c.sheetState?.formDataBuilder ?: 0L

                    it.rootComment = arg1
                    it.lastUpdateTime = loadedCount
                    it.replyCallback = arg2
                    it.likeCallback = arg3
                    // Clearing the reply target keeps a target chosen for an earlier comment from
                    // carrying over.
                    it.replyTarget = null

                    val inputBinder = it.inputBinder
                    (inputBinder.binding.inputView as EditText).setText(null)
                    inputBinder.hide()
                    inputBinder.refreshEmojiPanel()
                    it.updateHint()
                    it.refreshInputText()
                    it.bindRootComment(it.rootComment)
                    // The list is emptied and paging starts again at page 1 before
                    // loadReplies(true) fetches fresh replies.
                    it.updateComments(emptyList(), true)
                    it.pageIndex = 1
                    it.refreshing = false
                    it.loadReplies(true)
                }
                // The input controller's view is raised last, so it sits above the reply panel.
                c.inputController?.binding?.root?.bringToFront()
            }
        }
    }
}
