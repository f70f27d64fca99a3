/*
 * Shows the customer-service conversation in a RecyclerView. Each sealed CustomerServiceItem
 * subtype gets a numeric view type, and onCreateViewHolder turns that number into an inflated
 * layout, a binding and a holder. onBindViewHolder then fills the holder from the item and wires
 * its clicks. Those clicks reach the activity's view model through the holder's owner and its
 * callbacks. Feedback form rows can be refreshed field by field through payloads, while every
 * other case is rebound in full. Creating a holder requires every listed child view to be found;
 * otherwise it throws with the name of the first absent one.
 */
package app.customerservice

import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.location2.MediaPermissionHelper
import app.binding2.FeedbackFormBinding
import app.guide.binding.InviteSheetBinding
import app.ui.binding.BannerBinding
import app.ui.binding.BannerTitleBinding
import app.ui.binding.FrameItemBinding
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import java.util.Collections
import ui.binding.ContentBinding2
import ui.binding.MallSkeletonBinding
import views.ViewLookup

/**
 * 客服会话列表适配器，按 sealed item 类型分发视图与绑定。
 */
class CustomerServiceAdapter(callbacks: CustomerServiceActivityHolder) :
    ListAdapter<CustomerServiceItem, RecyclerView.ViewHolder>(
        FeedbackFormDiffCallback.instance as DiffUtil.ItemCallback<CustomerServiceItem>,
    ) {
    /**
     * Holders are constructed with this adapter, and their click handlers read the view model back
     * through owner.callbacks.activity.viewModel, so this property must stay readable from them.
     */
    val callbacks = callbacks

    /**
     * The when is exhaustive over the sealed subtypes, so a new subtype does not compile until it
     * gets a number here. The numbers do not follow declaration order (CsReply is 8), and each one
     * needs a matching branch in onCreateViewHolder, or creation throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position) as CustomerServiceItem) {
            is CustomerServiceItem.HeroHeader -> 1
            is CustomerServiceItem.CsReply -> 8
            is CustomerServiceItem.UserMessage -> 3
            is CustomerServiceItem.TimeDivider -> 2
            is CustomerServiceItem.FaqList -> 4
            is CustomerServiceItem.AnswerCard -> 5
            is CustomerServiceItem.NoMatchCard -> 6
            is CustomerServiceItem.FeedbackForm -> 7
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // HeroHeader (type 1) needs seven children, looked up one after another. Before each
            // lookup, missingId is moved to that lookup's id, so a null result leaves missingId
            // naming exactly the view that failed.
            1 -> {
                val view = inflater.inflate(2131559140, parent, false)
                // Tracks the first child that could not be found, for the error message.
                var missingId = 2131362671
                val icon: ImageView? = ViewLookup.findChild(2131362671, view)
                if (icon != null) {
                    missingId = 2131363517
                    val firstRow: LinearLayout? = ViewLookup.findChild(2131363517, view)
                    if (firstRow != null) {
                        missingId = 2131363518
                        val secondRow: LinearLayout? = ViewLookup.findChild(2131363518, view)
                        if (secondRow != null) {
                            missingId = 2131363519
                            val thirdRow: LinearLayout? = ViewLookup.findChild(2131363519, view)
                            if (thirdRow != null) {
                                missingId = 2131364624
                                val firstText: TextView? = ViewLookup.findChild(2131364624, view)
                                if (firstText != null) {
                                    missingId = 2131364625
                                    val secondText: TextView? = ViewLookup.findChild(2131364625, view)
                                    if (secondText != null) {
                                        missingId = 2131364667
                                        val thirdText: TextView? = ViewLookup.findChild(2131364667, view)
                                        if (thirdText != null) {
                                            // The inflated root is cast to FrameLayout, so this
                                            // layout's root must be a FrameLayout or the cast
                                            // throws ClassCastException.
                                            val viewBinding =
                                                InviteSheetBinding(
                                                    view as FrameLayout,
                                                    icon,
                                                    firstRow,
                                                    secondRow,
                                                    thirdRow,
                                                    firstText,
                                                    secondText,
                                                    thirdText,
                                                )
                                            // The holder receives this adapter, which the topic
                                            // click handler later uses to reach the view model.
                                            return SectionViewHolder(this, viewBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup returned null. For example, if icon and
                // firstRow are found but secondRow is not, missingId is 2131363518 and its
                // resource name is reported.
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            // TimeDivider (type 2) has a single child, so its id is checked directly without the
            // missingId chain.
            2 -> {
                val view = inflater.inflate(2131559020, parent, false)
                val label: TextView? = ViewLookup.findChild(2131365110, view)
                if (label == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131365110)}",
                    )
                }
                val viewBinding = ContentBinding2(5, label, view as FrameLayout)
                // Because this is the branch's last expression, the when yields this holder as the
                // method's return value.
                TextMessageViewHolder(viewBinding)
            }
            // UserMessage (type 3) needs an avatar image and a message text.
            3 -> {
                val view = inflater.inflate(2131559022, parent, false)
                var missingId = 2131362673
                val avatar: ImageView? = ViewLookup.findChild(2131362673, view)
                if (avatar != null) {
                    missingId = 2131364726
                    val messageText: TextView? = ViewLookup.findChild(2131364726, view)
                    if (messageText != null) {
                        val viewBinding = FrameItemBinding(view as FrameLayout, avatar, messageText, 3)
                        return ImageMessageViewHolder(viewBinding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            // FaqList (type 4) needs the layout that receives question rows and the header text.
            4 -> {
                val view = inflater.inflate(2131559013, parent, false)
                var missingId = 2131363349
                val questionLayout: LinearLayout? = ViewLookup.findChild(2131363349, view)
                if (questionLayout != null) {
                    missingId = 2131364639
                    val headerText: TextView? = ViewLookup.findChild(2131364639, view)
                    if (headerText != null) {
                        val viewBinding = BannerTitleBinding(view as FrameLayout, questionLayout, headerText, 8)
                        return ItemViewHolder(this, viewBinding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            // AnswerCard (type 5) needs the clickable layout and three texts. The bind step reads
            // them back as first, second and third.
            5 -> {
                val view = inflater.inflate(2131559012, parent, false)
                var missingId = 2131363523
                val actionLayout: LinearLayout? = ViewLookup.findChild(2131363523, view)
                if (actionLayout != null) {
                    missingId = 2131364388
                    val firstText: TextView? = ViewLookup.findChild(2131364388, view)
                    if (firstText != null) {
                        missingId = 2131364869
                        val secondText: TextView? = ViewLookup.findChild(2131364869, view)
                        if (secondText != null) {
                            missingId = 2131365132
                            val thirdText: TextView? = ViewLookup.findChild(2131365132, view)
                            if (thirdText != null) {
                                val viewBinding =
                                    BannerBinding(
                                        view as FrameLayout,
                                        actionLayout,
                                        firstText,
                                        secondText,
                                        thirdText,
                                    )
                                return ServiceBannerViewHolder(this, viewBinding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            // NoMatchCard (type 6) needs only the clickable layout; its text content is not bound
            // from the item.
            6 -> {
                val view = inflater.inflate(2131559016, parent, false)
                val actionLayout: LinearLayout? = ViewLookup.findChild(2131363207, view)
                if (actionLayout == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131363207)}",
                    )
                }
                val viewBinding = ContentBinding2(4, actionLayout, view as FrameLayout)
                ContentViewHolder(this, viewBinding)
            }
            // FeedbackForm (type 7) needs nine children, including the two EditTexts for
            // description and phone and the RecyclerView used for screenshots. The first absent
            // one is reported through missingId.
            7 -> {
                val view = inflater.inflate(2131559015, parent, false)
                var missingId = 2131362121
                val firstText: TextView? = ViewLookup.findChild(2131362121, view)
                if (firstText != null) {
                    missingId = 2131362335
                    val firstInput: EditText? = ViewLookup.findChild(2131362335, view)
                    if (firstInput != null) {
                        missingId = 2131362365
                        val secondInput: EditText? = ViewLookup.findChild(2131362365, view)
                        if (secondInput != null) {
                            missingId = 2131363420
                            val sourceLayout: LinearLayout? = ViewLookup.findChild(2131363420, view)
                            if (sourceLayout != null) {
                                missingId = 2131364023
                                val screenshotList: RecyclerView? = ViewLookup.findChild(2131364023, view)
                                if (screenshotList != null) {
                                    missingId = 2131364479
                                    val secondText: TextView? = ViewLookup.findChild(2131364479, view)
                                    if (secondText != null) {
                                        missingId = 2131364512
                                        val thirdText: TextView? = ViewLookup.findChild(2131364512, view)
                                        if (thirdText != null) {
                                            missingId = 2131364945
                                            val fourthText: TextView? = ViewLookup.findChild(2131364945, view)
                                            if (fourthText != null) {
                                                missingId = 2131364995
                                                val fifthText: TextView? = ViewLookup.findChild(2131364995, view)
                                                if (fifthText != null) {
                                                    val viewBinding =
                                                        FeedbackFormBinding(
                                                            view as FrameLayout,
                                                            firstText,
                                                            firstInput,
                                                            secondInput,
                                                            sourceLayout,
                                                            screenshotList,
                                                            secondText,
                                                            thirdText,
                                                            fourthText,
                                                            fifthText,
                                                        )
                                                    return FeedbackFormViewHolder(this, viewBinding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            // CsReply (type 8) looks up one layout and two texts.
            8 -> {
                val view = inflater.inflate(2131559017, parent, false)
                var missingId = 2131363108
                val actionLayout: LinearLayout? = ViewLookup.findChild(2131363108, view)
                if (actionLayout != null) {
                    missingId = 2131364904
                    val firstText: TextView? = ViewLookup.findChild(2131364904, view)
                    if (firstText != null) {
                        missingId = 2131364918
                        val secondText: TextView? = ViewLookup.findChild(2131364918, view)
                        if (secondText != null) {
                            // The views are passed in a different order from the lookups
                            // (secondText before firstText). The bind step casts the binding's
                            // children to LinearLayout and TextView by position, so changing this
                            // order changes which view each cast hits.
                            val viewBinding =
                                MallSkeletonBinding(view as FrameLayout, actionLayout as Any, secondText as Any, firstText as View, 14)
                            return ServiceMessageViewHolder(this, viewBinding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * A bind without payloads forwards an empty list, so every item type takes the full-bind path
     * of the overload below.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val changedFields = Collections.emptyList<Any>()
        return onBindViewHolder(holder, position, changedFields)
    }

    /**
     * The payload path applies only when payloads are present and both the holder and the item are
     * feedback forms. If any of these conditions fails, for example payloads arriving for another
     * row type, the method falls through to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        val item = getItem(position) as CustomerServiceItem
        // All three conditions must hold, so the casts inside the block cannot fail.
        if (payloads.isNotEmpty() && holder is FeedbackFormViewHolder && item is CustomerServiceItem.FeedbackForm) {
            // fieldKey is set even on a partial bind, so the holder always carries the id of the
            // form it currently shows.
            holder.fieldKey = item.formId
            // Only FeedbackFormPayload objects are read and other payload objects are ignored.
            // When several payloads are merged into one bind, each is applied in turn.
            payloads.filterIsInstance<FeedbackFormPayload>().forEach { payload ->
                if (payload.isSubmitting != null) {
                    // A non-null payload field only marks that field as changed; the value
                    // actually shown always comes from the current item.
                    holder.binding.title.isEnabled = !item.isSubmitting
                    holder.binding.title.alpha = if (item.isSubmitting) 0.6f else 1f
                }
                if (payload.screenshotUris != null) {
                    holder.adapter.setUris(item.screenshotUris)
                }
                // A focused field is skipped, so text from the model never replaces what the user
                // is typing or moves the cursor.
                if (payload.description != null && !(holder.binding.searchField as EditText).hasFocus()) {
                    // readOnly is true only while the text is set from code, and it is reset to
                    // false immediately after.
                    holder.readOnly = true
                    (holder.binding.searchField as EditText).setText(item.description)
                    (holder.binding.searchField as EditText).setSelection(item.description.length)
                    holder.readOnly = false
                    // The counter follows the new text length; a 12-character description gives
                    // updateCharCount(12).
                    holder.updateCharCount(item.description.length)
                }
                // The phone field follows the same focus rule as the description but has no
                // character counter.
                if (payload.phone != null && !(holder.binding.editField as EditText).hasFocus()) {
                    holder.readOnly = true
                    (holder.binding.editField as EditText).setText(item.phone)
                    (holder.binding.editField as EditText).setSelection(item.phone.length)
                    holder.readOnly = false
                }
            }
            // A partial bind leaves padding, visibility, title margin and click listeners as the
            // last full bind set them.
            return
        }
        // Recycled holders keep the chips from their previous bind, so both rows are emptied
        // before topics are added.
        if (item is CustomerServiceItem.HeroHeader) {
            val viewHolder = holder as SectionViewHolder
            val header = item as CustomerServiceItem.HeroHeader
            (viewHolder.binding.layout as LinearLayout).removeAllViews()
            (viewHolder.binding.inputView as LinearLayout).removeAllViews()
            // The first three topics go into the first row and all the rest into the second. With
            // five topics, indices 0–2 land in layout and 3–4 in inputView.
            header.topics.forEachIndexed { index, topic ->
                val targetLayout =
                    if (index < 3) {
                        viewHolder.binding.layout as LinearLayout
                    } else {
                        viewHolder.binding.inputView as LinearLayout
                    }
                // The chip is inflated with attachToRoot false and then added explicitly by
                // addView below.
                val topicTextView =
                    LayoutInflater.from(targetLayout.context).inflate(
                        R.layout.view_rsd_image_overlay,
                        targetLayout,
                        false,
                    ) as TextView
                topicTextView.setText(topic)
                // Each listener captures its own topic, so a tap selects the chip's text.
                topicTextView.setOnClickListener {
                    val viewModel = viewHolder.owner.callbacks.activity.viewModel
                    // A tap before the FAQ config has loaded is ignored.
                    if (viewModel.isFaqReady()) {
                        viewModel.selectTopic(topic)
                    }
                }
                targetLayout.addView(topicTextView)
            }
            return
        }
        // TimeDivider only sets its label and has no click handling.
        if (item is CustomerServiceItem.TimeDivider) {
            val viewHolder = holder as TextMessageViewHolder
            val divider = item as CustomerServiceItem.TimeDivider
            (viewHolder.data.contentView as TextView).setText(divider.timeLabel)
            return
        }
        // UserMessage sets the text and starts loading the avatar from avatarUrl on every bind.
        if (item is CustomerServiceItem.UserMessage) {
            val viewHolder = holder as ImageMessageViewHolder
            val message = item as CustomerServiceItem.UserMessage
            viewHolder.data.textView.setText(message.text)
            val avatarView = viewHolder.data.imageView
            MediaPermissionHelper.loadCenterCropImageDefaults(
                avatarView.context,
                message.avatarUrl,
                avatarView,
                R.drawable.bg_order_info_card,
                R.drawable.bg_order_info_card,
                0,
            )
            return
        }
        // FaqList rebuilds its question rows from scratch on each full bind.
        if (item is CustomerServiceItem.FaqList) {
            val viewHolder = holder as ItemViewHolder
            val faqList = item as CustomerServiceItem.FaqList
            (viewHolder.binding.b as TextView).setText(faqList.headerText)
            val questionLayout = viewHolder.binding.d as LinearLayout
            // Clearing first keeps a recycled holder from showing the previous list's questions.
            questionLayout.removeAllViews()
            val context = viewHolder.binding.root.context
            val inflater = LayoutInflater.from(viewHolder.binding.root.context)
            // The bullet color is resolved once per bind rather than once per question.
            val bulletColor = ContextCompat.getColor(viewHolder.binding.root.context, R.color.co_green_10)
            faqList.questions.forEach { question ->
                val faqTextView =
                    inflater.inflate(R.layout.item_reply_prompt, questionLayout, false) as TextView
                // The span covers index 0 to 1, so only the first character of the formatted
                // string gets bulletColor. setSpan throws if the formatted string is empty.
                faqTextView.text =
                    context.getString(R.string.customer_service_bullet_question, question).let { styledQuestion ->
                        SpannableString(styledQuestion).also { spannableQuestion ->
                            spannableQuestion.setSpan(
                                ForegroundColorSpan(bulletColor),
                                0,
                                1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                // The click passes the question together with the list's topicId, so the view
                // model knows which topic the question belongs to.
                faqTextView.setOnClickListener {
                    viewHolder.owner.callbacks.activity.viewModel.selectQuestion(question, faqList.topicId)
                }
                questionLayout.addView(faqTextView)
            }
            return
        }
        // AnswerCard shows the question through a format string and the answer as plain text.
        if (item is CustomerServiceItem.AnswerCard) {
            val viewHolder = holder as ServiceBannerViewHolder
            val answer = item as CustomerServiceItem.AnswerCard
            (viewHolder.binding.second as TextView).text =
                viewHolder.binding.root.context.getString(
                    R.string.customer_service_answer_question,
                    answer.question,
                )
            (viewHolder.binding.third as TextView).text = answer.answer
            (viewHolder.binding.first as LinearLayout)
                .setOnClickListener {
                    // The answer did not help: a feedback form follows, quoting the question.
                    viewHolder.owner.callbacks.activity.viewModel.addFeedbackForm(answer.question, false)
                }
            // The listener is set on every bind, so a recycled holder always acts on the answer it
            // currently shows.
            return
        }
        // NoMatchCard and CsReply both use FormClickListener; this one passes 0 and CsReply passes
        // 1, which is the only difference.
        if (item is CustomerServiceItem.NoMatchCard) {
            val viewHolder = holder as ContentViewHolder
            (viewHolder.binding.contentView as LinearLayout)
                .setOnClickListener(FormClickListener(viewHolder.owner, 0))
            return
        }
        // A full bind of the form sets layout, visibility, field text, screenshots and the submit
        // handler.
        if (item is CustomerServiceItem.FeedbackForm) {
            val viewHolder = holder as FeedbackFormViewHolder
            val form = item as CustomerServiceItem.FeedbackForm
            viewHolder.fieldKey = form.formId
            val container = viewHolder.binding.container as FrameLayout
            val resources = container.resources
            // The top padding depends on afterNoMatch; the sides use one value and the bottom
            // another.
            val topPadding =
                if (form.afterNoMatch) {
                    resources.getDimensionPixelSize(R.dimen.co_doki_radius)
                } else {
                    resources.getDimensionPixelSize(R.dimen.co_remind_text_height)
                }
            val sidePadding = resources.getDimensionPixelSize(R.dimen.co_monster_top_height)
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.co_month_5_text_height)
            container.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
            // A null, empty or whitespace-only sourceQuestion counts as absent; for example, "  "
            // hides the quote block.
            val hasSourceQuestion = !form.sourceQuestion.isNullOrBlank()
            viewHolder.binding.rootView.visibility = if (hasSourceQuestion) View.VISIBLE else View.GONE
            val titleView = viewHolder.binding.leftIcon as TextView
            val titleLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
            // The title's top margin is added only when the quote block is visible, and it is set
            // to 0 otherwise.
            titleLayoutParams.topMargin =
                if (hasSourceQuestion) {
                    container.resources.getDimensionPixelSize(R.dimen.co_remind_bg_height)
                } else {
                    0
                }
            // The params are assigned back, so the margin change takes effect.
            titleView.layoutParams = titleLayoutParams
            // When the quote is hidden, footer keeps its old text, but that text is not visible.
            if (hasSourceQuestion) {
                (viewHolder.binding.footer as TextView).text = form.sourceQuestion
            }
            // Both programmatic setText calls happen while readOnly is true.
            viewHolder.readOnly = true
            val descriptionField = viewHolder.binding.searchField as EditText
            // Text is replaced only when it differs. If the field already holds "abc" and the form
            // says "abc", the cursor stays where the user left it.
            if (descriptionField.text?.toString() != form.description) {
                descriptionField.setText(form.description)
                descriptionField.setSelection(form.description.length)
            }
            val phoneField = viewHolder.binding.editField as EditText
            if (phoneField.text?.toString() != form.phone) {
                phoneField.setText(form.phone)
                phoneField.setSelection(form.phone.length)
            }
            viewHolder.readOnly = false
            // Unlike the payload path, the counter is refreshed on every full bind, even when the
            // text was not replaced.
            viewHolder.updateCharCount(form.description.length)
            viewHolder.adapter.setUris(form.screenshotUris)
            // While submitting, the button is disabled and dimmed to 0.6 alpha, the same rule the
            // payload path applies.
            val titleSubmitEnabled = !form.isSubmitting
            viewHolder.binding.title.isEnabled = titleSubmitEnabled
            viewHolder.binding.title.alpha = if (form.isSubmitting) 0.6f else 1f
            // The click listener is replaced on every full bind, so it always refers to this
            // form's formId.
            viewHolder.binding.title.setOnClickListener {
                val viewModel = viewHolder.owner.callbacks.activity.viewModel
                val formId = form.formId
                // The captured form can be stale after later edits or partial binds, so the
                // current copy is looked up by formId. A null result means the form is no longer
                // found, and the tap does nothing.
                val currentForm = viewModel.findFeedbackForm(formId)
                if (currentForm != null) {
                    val description = currentForm.description.trim()
                    // A description that is empty or whitespace-only shows a toast and submits
                    // nothing.
                    if (description.isEmpty()) {
                        viewModel.showToast(2131955303)
                    } else {
                        // updateFeedbackForm with FormSubmitFlagOn runs before the launch, so the
                        // flag change is requested before submission starts.
                        viewModel.updateFeedbackForm(formId, FormSubmitFlagOn)
                        // submitTicket receives the trimmed description, not
                        // currentForm.description as stored.
                        viewModel.launch(true) { viewModel.submitTicket(currentForm, formId, description) }
                    }
                }
            }
            return
        }
        // CsReply sets the reply text and a label formatted with replyTimeLabel, then wires its
        // layout to FormClickListener with 1.
        if (item is CustomerServiceItem.CsReply) {
            val viewHolder = holder as ServiceMessageViewHolder
            val reply = item as CustomerServiceItem.CsReply
            with(viewHolder.data) {
                (thirdChild as TextView).text = reply.replyText
                (firstChild as TextView).text =
                    getFrameRoot().context.getString(
                        R.string.customer_service_csreply_label,
                        reply.replyTimeLabel,
                    )
            }
            (viewHolder.data.secondChild as LinearLayout).setOnClickListener(FormClickListener(viewHolder.owner, 1))
            return
        }
    }
}
