/*
 * Runs the edit-profile screen. It copies a profile (first the cached session user, later the one
 * the view model loads) into the private selected/display fields, then renders three cards (basic,
 * personal, interest) by building row-item lists and handing them to ProfileCardBinder. Tapping a
 * row either opens a sheet or picker whose choice goes to the view model as a field update, or
 * starts a sub-editor through one of six activity-result launchers. The companion's result
 * functions copy the returned extras back into the fields and rebind only the card that shows
 * them. Apart from the tea, wine and interest chips, which are read from the session cache, the
 * cards show only these fields, so any change to a field must be followed by the matching bind
 * call.
 */
package com.ixrivel.feature.user.ui.editprofile

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.yopuCodeText
import com.ixrivel.core.region.formatRegionDisplay
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity
import common.ActionSheets
import app.util3.AuthSession
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import app.mine.MediaUrlResolver
import app.user.tags.TagUtils
import app.user.tags.TagCategory
import profiletags.TeaWineKind
import app.user.editprofile.CopyIdItem
import app.user.editprofile.EditProfileActivityCallback
import app.user.editprofile.CoverImageLoadCoroutine
import app.user.editprofile.VideoThumbnailLoadCoroutine
import app.user.editprofile.ProfileEventsCollectionLauncher
import app.user.editprofile.EditProfileBaseActivity
import app.user.editprofile.MediaItem
import app.user.editprofile.NavRowItem
import app.user.editprofile.ProfileCardBinder
import app.user.editprofile.SignatureItem
import app.user.editprofile.TagsItem
import app.settings.ui.NavItem
import app.base.CoreBottomActionSheetOption
import app.profile.EditProfileTagCatalog
import app.common.CommonOps
import app.location2.MediaPermissionHelper
import app.location2.MediaPicker
import app.location2.ToastHelper
import media.thumb.ThumbnailLoader
import app.user.editprofile.ActivityResultDispatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Registered under the route path "/user/edit_profile", so it can be opened by that path as well
 * as by its class.
 */
@Route(path = "/user/edit_profile")
class UserEditProfileActivity : EditProfileBaseActivity<ActivityUserEditProfileBinding>(ActivityUserEditProfileBinding::inflate) {

    /**
     * Scoped to this activity through viewModels(). It supplies the tag catalog flow and performs
     * profile loads, field updates and avatar uploads.
     */
    val viewModel: UserEditProfileViewModel by viewModels()

    /**
     * These strings hold what the cards display. An empty value renders as a blank row value, and
     * applyFromProfile or a result handler is the only thing that writes them.
     */
    private var selectedNickname = ""
    private var displayIxrivelId = ""
    private var displayPhone = ""
    private var selectedHeight = ""
    private var selectedWeight = ""
    private var selectedZodiac = ""
    private var selectedSignature = ""
    private var selectedCareer = ""
    var selectedDrinkingCapacity = ""
    private var selectedRegion = ""
    /**
     * Kept in the picker's "yyyy-MM-dd" form, because showBirthdayPicker compares the picked date
     * with it as a string and parseBirthdayCalendar reads it back.
     */
    @JvmField
    var selectedBirthday: String = ""
    /**
     * Uses the same codes as genderLabel and the gender sheet: 1 is male, 2 is female, and
     * anything else shows as secrecy.
     */
    @JvmField
    var selectedGender: Int = 0
    /**
     * Holds the full cover list. The basic card previews only the first three, while the cover
     * editor receives all of them.
     */
    private val coverUris = ArrayList<Uri>()
    private var showVideoRef = ""

    /**
     * Stays null until the view model's tagCatalog flow emits. While it is null, tagsForCategory
     * falls back to parsing teaWineCustom and resolveDrinkingCapacity uses an empty capacity list.
     */
    var tagCatalog: EditProfileTagCatalog? = null

    /**
     * Set just before a gender update is sent, so the value is known while the request is in
     * flight. It is a JvmField so the event handling outside this class can read and clear it.
     */
    @JvmField
    var pendingGender: Int? = null
    @JvmField
    var pendingBirthday: String? = null

    lateinit var videoThumbnailLoader: ThumbnailLoader
    lateinit var coverImageLoader: MediaUrlResolver

    /**
     * Replaces every displayed field from one profile and then rebinds all three cards and the
     * avatar. Strings are trimmed, and a height or weight of 0 or below becomes empty, so the row
     * shows nothing instead of a formatted "0". Covers are cleared before being refilled, so
     * repeated calls never stack duplicates.
     */
    fun applyFromProfile(profile: UserInfo) {
        selectedNickname = profile.nickname.orEmpty().trim()
        displayIxrivelId = profile.yopuCodeText()
        displayPhone = formatMaskedPhone(profile.phone.orEmpty())
        selectedSignature = profile.signature.orEmpty().trim()
        selectedGender = profile.gender
        selectedBirthday = profile.birthday.orEmpty().trim()
        selectedZodiac = profile.constellation.orEmpty().trim()
        selectedHeight = profile.height.takeIf { it > 0 }?.toString().orEmpty()
        selectedWeight = profile.weight.takeIf { it > 0 }?.toString().orEmpty()
        selectedCareer = profile.occupation.orEmpty().trim()
        // Depends on tagCatalog. If the catalog has not arrived yet, the capacity is resolved
        // against an empty tag list.
        selectedDrinkingCapacity = resolveDrinkingCapacity(profile)
        selectedRegion = buildRegion(profile)
        coverUris.clear()
        coverUris.addAll(CoverBackgroundParser.parse(profile.coverBackground).map { Uri.parse(it) })
        showVideoRef = profile.showVideoUrl.orEmpty().trim()
        bindAvatar(profile.avatar.orEmpty().trim())
        bindProfileCards()
    }

    /**
     * Sets up the title, the required-field mark on the avatar label, the initial form contents
     * and the inset handling. initData later triggers the network load, which refreshes the form
     * again.
     */
    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.user_edit_profile_title)
        setBackVisible(true)

        // Appends an asterisk and colours only that last character. The span range
        // length-1..length always covers the asterisk, even when the resource string trims to
        // empty.
        val avatarLabel = "${getString(R.string.user_edit_profile_disclaimer).trim()}*"
        val avatarTitle = SpannableString(avatarLabel)
        avatarTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.user_edit_required_mark)),
            avatarLabel.length - 1,
            avatarLabel.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvAvatarLabel.text = avatarTitle

        // 先用本地缓存的用户信息填充表单
        val cachedAuth = AuthSession.getUserInfo()
        if (cachedAuth != null) {
            applyFromProfile(cachedAuth)
        } else {
            // With no cached user, the cards are still bound so the rows appear with empty values.
            bindProfileCards()
        }
        // Runs after applyFromProfile, so the avatar in the stored auth result takes precedence
        // over the one in the cached user info. A missing or blank avatar resets the image to the
        // default drawable.
        bindAvatar(AuthSession.loadAuthResult()?.userInfo?.avatar?.trim().orEmpty())
        binding.layoutAvatar.setOnClickListener {
            showAvatarSourceSheet()
        }

        // 表单底部留出系统栏/键盘的空间
        val root = binding.root
        val scrollForm = binding.scrollForm
        // The original bottom padding is captured once, outside the listener. This keeps each
        // inset pass from adding onto the previous one. Example: a base of 16 with an 800 px
        // keyboard gives 816, and when the keyboard closes it drops back to 16 plus the navigation
        // bar.
        val paddingBottom = scrollForm.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bottom = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars(),
            ).bottom
            scrollForm.setPadding(
                scrollForm.paddingLeft,
                scrollForm.paddingTop,
                scrollForm.paddingRight,
                paddingBottom + bottom,
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests an inset pass immediately, so the padding is applied without waiting for the
        // next layout change.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        viewModel.loadProfile()
    }

    /**
     * Starts two collectors on lifecycleScope, so both stop when the activity is destroyed.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            // Each catalog emission rebuilds only the interest card, because that card is the only
            // one that resolves tag ids to names through the catalog.
            viewModel.tagCatalog.collect {
                tagCatalog = it
                bindInterestCard()
            }
        }

        lifecycleScope.launch {
            // The view model emits the loaded profile as a ProfileLoaded event; ProfileUiEventHandler
            // applies it and settles pending gender/birthday updates.
            ProfileEventsCollectionLauncher(this@UserEditProfileActivity)
        }
    }

    /**
     * Styles the view with id hint inside the root layout, if there is one. When the layout has no
     * such view, the safe call makes this a no-op.
     */
    private fun applyTitleStyle() {
        binding.root.findViewById<TextView>(R.id.hint)?.apply {
            textSize = 16f
            setTextColor(ContextCompat.getColor(this@UserEditProfileActivity, R.color.common_text_header))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Builds, in order: the nickname, the copyable id, an optional phone row, the cover and video
     * media rows, and the signature. The phone row is left out entirely when the masked phone is
     * empty. This card alone gets a callback object and a thumbnail loader, because it is the only
     * card with media rows.
     */
    private fun bindBasicCard() {
        val items = buildList {
            val nicknameLabel = "${getString(R.string.user_edit_nickname).trim()}*"
            val nicknameTitle = SpannableString(nicknameLabel)
            nicknameTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@UserEditProfileActivity, R.color.user_edit_required_mark)),
                nicknameLabel.length - 1,
                nicknameLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            add(NavRowItem(NavItem(nicknameTitle, selectedNickname, null, null, true, false, { openEditNickname() })))
            add(
                CopyIdItem(
                    getString(R.string.user_edit_ixrivel_id),
                    displayIxrivelId,
                    { copyIxrivelIdToClipboard() },
                ),
            )
            if (displayPhone.isNotEmpty()) {
                add(NavRowItem(NavItem(getString(R.string.user_edit_phone), displayPhone, null, null, false, false, null)))
            }

            // Only the first three covers are previewed. Example: with five covers, indexes 0 to 2
            // are shown.
            val coverPreviews = coverUris.take(3).map { it.toString() }
            add(
                MediaItem(
                    getString(R.string.user_edit_cover),
                    ArrayList(coverPreviews),
                    null,
                    { openEditCover() },
                    4,
                ),
            )

            add(
                MediaItem(
                    getString(R.string.user_edit_video),
                    null,
                    showVideoRef.takeIf { it.isNotEmpty() },
                    { openEditVideo() },
                    2,
                ),
            )

            val signatureLabel = "${getString(R.string.user_edit_personal_signature).trim()}*"
            val signatureTitle = SpannableString(signatureLabel)
            signatureTitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@UserEditProfileActivity, R.color.user_edit_required_mark)),
                signatureLabel.length - 1,
                signatureLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            add(
                SignatureItem(
                    signatureTitle,
                    selectedSignature,
                    { openEditSignature() },
                ),
            )
        }

        ProfileCardBinder.bindRows(
            binding.cardBasic,
            items,
            layoutInflater,
            EditProfileActivityCallback(0, this),
            ::loadEditProfileCoverThumbnail,
        )
    }

    /**
     * Each row opens its own editor: the gender sheet, the birthday picker, the zodiac option
     * list, the height and weight field editors, and the region editor. Height and weight go
     * through their formatters, so an empty value stays blank.
     */
    fun bindPersonalCard() {
        val items = listOf(
            NavRowItem(NavItem(getString(R.string.user_edit_gender), genderLabel(selectedGender), null, null, true, false, { showGenderSheet() })),
            NavRowItem(NavItem(getString(R.string.user_edit_birthday), selectedBirthday, null, null, true, false, { showBirthdayPicker() })),
            NavRowItem(NavItem(getString(R.string.user_edit_zodiac), selectedZodiac, null, null, true, false, { openEditZodiac() })),
            NavRowItem(NavItem(getString(R.string.user_edit_height), formatHeightDisplay(selectedHeight), null, null, true, false, { openEditHeight() })),
            NavRowItem(NavItem(getString(R.string.user_edit_weight), formatWeightDisplay(selectedWeight), null, null, true, false, { openEditWeight() })),
            NavRowItem(NavItem(getString(R.string.user_edit_region), selectedRegion, null, null, true, false, { openEditRegion() })),
        )
        ProfileCardBinder.bindRows(binding.cardPersonal, items, layoutInflater, null, null)
    }

    /**
     * The tea, wine and interest rows come from tagsForCategory. The capacity and career rows are
     * single-chip lists taken from their fields, and a blank value gives an empty list instead of
     * one empty chip. The capacity row also opens the tag editor with the WINE category.
     */
    fun bindInterestCard() {
        val items = listOf(
            TagsItem(
                getString(R.string.user_edit_tea),
                tagsForCategory(TagCategory.TEA),
                { openEditTags(TagCategory.TEA) },
            ),
            TagsItem(
                getString(R.string.user_edit_wine),
                tagsForCategory(TagCategory.WINE),
                { openEditTags(TagCategory.WINE) },
            ),
            TagsItem(
                getString(R.string.user_edit_quantity),
                selectedDrinkingCapacity.takeIf { it.isNotBlank() }?.let { listOf(it) }
                    ?: emptyList<String>(),
                { openEditTags(TagCategory.WINE) },
            ),
            TagsItem(
                getString(R.string.user_edit_interest),
                tagsForCategory(TagCategory.INTEREST),
                { openEditTags(TagCategory.INTEREST) },
            ),
            TagsItem(
                getString(R.string.user_edit_career),
                selectedCareer.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList<String>(),
                { openEditCareer() },
            ),
        )
        ProfileCardBinder.bindRows(binding.cardInterest, items, layoutInflater, null, null)
    }

    private fun bindProfileCards() {
        bindBasicCard()
        bindPersonalCard()
        bindInterestCard()
    }

    /**
     * Returns the display names for one tag category of the cached user, or an empty list when
     * there is no cached user. With a catalog, the selected ids are mapped to tag names, and ids
     * that are not in allTags are dropped. Without a catalog, the custom tea and wine text is
     * split and sorted by marker characters.
     */
    private fun tagsForCategory(category: TagCategory): List<String> {
        val auth = AuthSession.getUserInfo() ?: return emptyList()
        val catalog = tagCatalog
        if (catalog != null) {
            val selectedIds = TagUtils.buildTagGroups(auth, catalog)[category].orEmpty()
            return selectedIds.mapNotNull { id ->
                catalog.allTags.firstOrNull { it.id == id }?.tagName
            }
        }

        // 无标签目录时，按 teaWineCustom 拆分茶/酒
        return when (category) {
            // The WINE and TEA branches use the same classification and differ only in which kind
            // they keep.
            TagCategory.WINE -> TagUtils.splitTags(auth.teaWineCustom).filter { raw ->
                val name = CommonOps.resolveText(raw, "name", raw)
                // The first marker character is checked before the second. A name containing both
                // is therefore WINE, and a name containing neither counts as TEA.
                val kind = when {
                    name.contains("\u9152") -> TeaWineKind.WINE
                    name.contains("\u8336") -> TeaWineKind.TEA
                    else -> TeaWineKind.TEA
                }
                kind == TeaWineKind.WINE
            }
            TagCategory.TEA -> TagUtils.splitTags(auth.teaWineCustom).filter { raw ->
                val name = CommonOps.resolveText(raw, "name", raw)
                val kind = when {
                    name.contains("\u9152") -> TeaWineKind.WINE
                    name.contains("\u8336") -> TeaWineKind.TEA
                    else -> TeaWineKind.TEA
                }
                kind == TeaWineKind.TEA
            }
            // Hobbies are parsed from the profile whether or not a catalog exists.
            TagCategory.INTEREST -> TagUtils.parseHobbies(auth)
        }
    }

    fun resolveDrinkingCapacity(profile: UserInfo): String {
        val catalog = tagCatalog?.drinkingCapacityTags.orEmpty()
        return TagUtils.resolveCapacity(profile, catalog)
    }

    private fun buildRegion(profile: UserInfo): String {
        return formatRegionDisplay(
            profile.province.orEmpty(),
            profile.city.orEmpty(),
            profile.district.orEmpty(),
        )
    }

    /**
     * An empty value is returned unchanged, so an unset height shows blank instead of a formatted
     * string with an empty number.
     */
    private fun formatHeightDisplay(value: String): String {
        return if (value.isEmpty()) value else getString(R.string.user_edit_height_value_format, value)
    }

    private fun formatWeightDisplay(value: String): String {
        return if (value.isEmpty()) value else getString(R.string.user_edit_weight_value_format, value)
    }

    /**
     * Only an 11-character phone, after trimming, is masked. It keeps the first 3 and last 4
     * characters around four asterisks, so "12345678901" becomes "123****8901". Any other length
     * is shown trimmed but unmasked.
     */
    private fun formatMaskedPhone(phone: String): String {
        val trimmed = phone.trim()
        return if (trimmed.length == 11) {
            "${trimmed.substring(0, 3)}****${trimmed.substring(7)}"
        } else {
            trimmed
        }
    }

    private fun genderLabel(gender: Int): String {
        return getString(
            when (gender) {
                1 -> R.string.user_edit_gender_male
                2 -> R.string.user_edit_gender_female
                else -> R.string.user_edit_gender_secrecy
            },
        )
    }

    /**
     * The launchers are property initializers, so they are registered while the activity is
     * constructed, before it starts, which the Activity Result API requires. Each one is paired
     * with an ActivityResultDispatcher given its own integer.
     */
    private val editProfileOptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 1) as ActivityResultCallback<ActivityResult>)

    private val editProfileFieldLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 2) as ActivityResultCallback<ActivityResult>)

    private val editCoverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 3) as ActivityResultCallback<ActivityResult>)

    private val editVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 4) as ActivityResultCallback<ActivityResult>)

    private val editTagsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 5) as ActivityResultCallback<ActivityResult>)

    private val editRegionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 6) as ActivityResultCallback<ActivityResult>)

    /**
     * Sends the field type and current value under "edit_field_type" and "edit_value". These are
     * the same keys onProfileFieldResult reads back from the returned intent.
     */
    private fun launchEditProfileField(fieldType: String, value: String) {
        val intent = Intent(this, UserEditProfileFieldActivity::class.java)
        intent.putExtra("edit_field_type", fieldType)
        intent.putExtra("edit_value", value)
        editProfileFieldLauncher.launch(intent)
    }

    private fun launchEditProfileOption(fieldType: String, value: String) {
        val intent = Intent(this, UserEditProfileOptionActivity::class.java)
        intent.putExtra("edit_field_type", fieldType)
        intent.putExtra("edit_value", value)
        editProfileOptionLauncher.launch(intent)
    }

    /**
     * Copies the trimmed id as plain text and shows a toast. An empty id, or no clipboard service,
     * returns silently with no toast.
     */
    fun copyIxrivelIdToClipboard() {
        val id = displayIxrivelId.trim()
        if (id.isEmpty()) return
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("ixrivel_id", id))
        ToastHelper.show(this, getString(R.string.user_edit_copy_id))
    }

    fun openEditRegion() {
        editRegionLauncher.launch(Intent(this, UserEditProfileRegionActivity::class.java))
    }

    fun openEditTags(category: TagCategory) {
        val intent = Intent(this, UserEditProfileTagsActivity::class.java)
        intent.putExtra("edit_tag_category", category.name)
        editTagsLauncher.launch(intent)
    }

    /**
     * The current covers are passed only when there are some, so the cover editor receives no
     * extra at all for an empty list.
     */
    fun openEditCover() {
        val intent = Intent(this, UserEditCoverActivity::class.java)
        if (coverUris.isNotEmpty()) {
            intent.putStringArrayListExtra(
                "edit_cover_uris",
                ArrayList(coverUris.map { it.toString() }),
            )
        }
        editCoverLauncher.launch(intent)
    }

    fun openEditVideo() {
        val intent = Intent(this, UserEditVideoActivity::class.java)
        if (showVideoRef.isNotEmpty()) {
            intent.putExtra("edit_video_url", showVideoRef)
        }
        editVideoLauncher.launch(intent)
    }

    /**
     * Handed to ProfileCardBinder as the cover thumbnail loader. The load runs in lifecycleScope,
     * which is cancelled when the activity is destroyed.
     */
    fun loadEditProfileCoverThumbnail(imageView: ImageView, ref: String) {
        lifecycleScope.launch {
            CoverImageLoadCoroutine(this@UserEditProfileActivity, imageView, ref)
        }
    }

    fun loadEditProfileVideoThumbnail(imageView: ImageView) {
        lifecycleScope.launch {
            VideoThumbnailLoadCoroutine(imageView, this@UserEditProfileActivity)
        }
    }

    fun openEditNickname() {
        launchEditProfileField("nickname", selectedNickname)
    }

    fun openEditSignature() {
        launchEditProfileField("signature", selectedSignature)
    }

    fun openEditHeight() {
        launchEditProfileField("height", selectedHeight)
    }

    fun openEditWeight() {
        launchEditProfileField("weight", selectedWeight)
    }

    fun openEditZodiac() {
        launchEditProfileOption("zodiac", selectedZodiac)
    }

    /**
     * Uses the option launcher without putting an edit_field_type extra. The career branch in
     * onProfileOptionResult only runs if the returned intent carries the type "career".
     */
    fun openEditCareer() {
        val intent = Intent(this, UserEditProfileCareerActivity::class.java)
        intent.putExtra("edit_value", selectedCareer)
        editProfileOptionLauncher.launch(intent)
    }

    /**
     * Shows the picked image locally right away, then asks the view model to upload it. The
     * preview therefore does not wait for the upload.
     */
    fun onAvatarPicked(uri: Uri) {
        MediaPermissionHelper.loadImage(null, this, uri, binding.ivAvatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, false, false, 96)
        viewModel.uploadAvatar(uri)
    }

    /**
     * The sheet keys are the gender codes as strings. A null or non-numeric key does nothing, and
     * so does choosing the current gender, so no update is sent.
     */
    fun showGenderSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("1", getString(R.string.user_edit_gender_male), 0),
            CoreBottomActionSheetOption("2", getString(R.string.user_edit_gender_female), 0),
            CoreBottomActionSheetOption("0", getString(R.string.user_edit_gender_secrecy), 0),
        )
        ActionSheets.show(this, options, getString(R.string.common_cancel)) { key ->
            val newGender = key?.toIntOrNull() ?: return@show
            if (newGender == selectedGender) return@show
            // Set before the update is sent, so the pending value is already in place when the
            // view model's response is handled.
            pendingGender = newGender
            viewModel.updateProfileField("gender", key)
        }
    }

    /**
     * Opens a year-month-day picker limited to 1 January 1900 through today. It starts on the
     * current birthday, or on today if that birthday cannot be parsed.
     */
    fun showBirthdayPicker() {
        val today = Calendar.getInstance()
        val min = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1900)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val defaultCal = parseBirthdayCalendar(selectedBirthday)
        TimePickerBuilder(this) { date, _ ->
            val display = birthdayDisplayFormat.format(date)
            // The comparison is between strings in the same format, so picking the date already
            // shown sends nothing.
            if (display == selectedBirthday) return@TimePickerBuilder
            pendingBirthday = display
            viewModel.updateProfileField("birthday", display)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(getString(R.string.user_edit_birthday_picker_title))
            .setCancelText(getString(R.string.common_cancel))
            .setSubmitText(getString(R.string.common_confirm))
            .setDate(defaultCal)
            .setRangDate(min, today)
            .isCyclic(false)
            .build()
            .show()
    }

    /**
     * A blank or malformed value makes parse throw. runCatching turns that into null, and the
     * result falls back to the current date and time.
     */
    private fun parseBirthdayCalendar(value: String): Calendar {
        val parsed = runCatching { birthdayDisplayFormat.parse(value.trim()) }.getOrNull()
        return Calendar.getInstance().apply {
            if (parsed != null) time = parsed
        }
    }

    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("album", getString(R.string.user_edit_album), 0),
            CoreBottomActionSheetOption("camera", getString(R.string.user_edit_camera), 0),
        )
        // Any key other than album or camera, including a cancel, does nothing.
        ActionSheets.show(this, options, getString(R.string.common_cancel)) { key ->
            when (key) {
                "album" -> pickAvatarFromAlbum()
                "camera" -> pickAvatarFromCamera()
            }
        }
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this) { uri -> onAvatarPicked(uri) }
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this) { uri -> onAvatarPicked(uri) }
    }

    /**
     * Loads the URL into the avatar view with the default drawable in both image slots. A blank
     * URL sets the default drawable directly.
     */
    fun bindAvatar(avatarUrl: String) {
        if (avatarUrl.isNotEmpty()) {
            MediaPermissionHelper.loadImage(null, this, avatarUrl, binding.ivAvatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, false, false, 96)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    companion object {
        /**
         * Applies a zodiac or career choice only on RESULT_OK with a non-null data intent. The
         * returned value is trimmed, and any other field type is ignored.
         */
        @JvmStatic fun onProfileOptionResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val value = data.getStringExtra("edit_value")?.trim().orEmpty()
        when (data.getStringExtra("edit_field_type")) {
            "zodiac" -> {
                selectedZodiac = value
                bindPersonalCard()
            }
            "career" -> {
                selectedCareer = value
                bindInterestCard()
            }
        }
        } }
        /**
         * Applies a text-field edit and rebinds the card that shows it. If the data intent is
         * null, the type and value both read as absent, so they fall into the else branch with an
         * empty value. The same branch takes any type not listed here.
         */
        @JvmStatic fun onProfileFieldResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        val value = data?.getStringExtra("edit_value")?.trim().orEmpty()
        when (data?.getStringExtra("edit_field_type")) {
            "height" -> {
                selectedHeight = value
                bindPersonalCard()
            }
            "weight" -> {
                selectedWeight = value
                bindPersonalCard()
            }
            "signature" -> {
                selectedSignature = value
                bindBasicCard()
            }
            "ixrivel_id" -> {
                displayIxrivelId = value
                bindBasicCard()
            }
            else -> {
                selectedNickname = value
                bindBasicCard()
            }
        }
        } }
        /**
         * Replaces all covers with the returned list. If the extra is missing, the list is empty
         * and every cover is cleared. Entries that fail to parse are dropped, not kept as nulls.
         */
        @JvmStatic fun onCoverResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        val uriStrings = result.data?.getStringArrayListExtra("edit_cover_uris").orEmpty()
        coverUris.clear()
        coverUris.addAll(uriStrings.mapNotNull { value ->
            runCatching { Uri.parse(value) }.getOrNull()
        })
        bindBasicCard()
        } }
        /**
         * A missing or blank video extra clears the video reference, and the card then shows no
         * video.
         */
        @JvmStatic fun onVideoResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        showVideoRef = result.data?.getStringExtra("edit_video_url")?.trim().orEmpty()
        bindBasicCard()
        } }
        /**
         * Does not read which category was edited. The tea, wine and interest chips are recomputed
         * from the session cache when the card rebinds. If there is no edit_value extra, the
         * capacity falls back to the cached user's value.
         */
        @JvmStatic fun onTagsResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        val value = data?.getStringExtra("edit_value")?.trim()
            ?: AuthSession.getUserInfo()?.drinkingCapacity?.trim().orEmpty()
        selectedDrinkingCapacity = value
        // 缓存中的酒量与新值不一致时，同步更新本地缓存。
        val cached = AuthSession.getUserInfo()
        // Writes to the cache only when the trimmed cached capacity differs from the new value. An
        // empty value is stored as null. Example: a cached " 2 " trims to "2", so a new "3" is
        // written, while a new "2" leaves the cache untouched.
        if (cached != null) {
            val serverCapacity = cached.drinkingCapacity?.trim().orEmpty()
            if (serverCapacity != selectedDrinkingCapacity) {
                AuthSession.updateProfile(
                    cached.copy(drinkingCapacity = selectedDrinkingCapacity.takeIf { it.isNotEmpty() })
                )
            }
        }
        bindInterestCard()
        } }
        @JvmStatic fun onRegionResult(a: UserEditProfileActivity, result: ActivityResult) { a.run {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing region extra clears the displayed region.
        selectedRegion = result.data?.getStringExtra("edit_region_value")?.trim().orEmpty()
        bindPersonalCard()
        } }
        /**
         * Shared by the birthday picker callback and parseBirthdayCalendar, so stored birthdays
         * and parsed birthdays use one pattern.
         */
        private val birthdayDisplayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
}
