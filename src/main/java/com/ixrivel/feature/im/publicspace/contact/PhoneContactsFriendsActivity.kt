package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.Loading
import addfriend.ui.LoadState
import addfriend.ui.PhoneContactsCollector
import addfriend.ui.PhoneContactMatchViewModel
import addfriend.ui.PhoneContactsFriendsActivityBase
import addfriend.ui.Ready
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.sheet.SheetLauncher
import contacts.SendFriendRequestTask
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.adapter.contact.PhoneContactsFriendsAdapter
import com.ixrivel.feature.im.model.PhoneContactFriendItem
import kotlinx.coroutines.launch

/** Friends found among the phone's contacts: PhoneContactMatchViewModel reads and matches them, this screen shows its state. */
@Route(path = "/im/phone_contacts_friends_activity")
class PhoneContactsFriendsActivity : PhoneContactsFriendsActivityBase() {
    val viewModel: PhoneContactMatchViewModel by viewModels()
    val adapter = PhoneContactsFriendsAdapter()
    val contactsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.setActive(granted)
    }

    override fun initView() {
        binding.rvContacts.layoutManager = LinearLayoutManager(this)
        binding.rvContacts.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh(force = true, autoSync = true) }
        // PhoneContactsActionHandler.onItemChildClick (left out): a row not yet a friend opens the request sheet,
        // whose send runs app.emojipicker.ActionHandler case 11 (the request with its trimmed note).
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position]
            if (!item.isFriend) SheetLauncher.show(this, SheetLauncher.createOptions(this)) { text ->
                if (item.userId > 0L) viewModel.launchSilent(false, block = SendFriendRequestTask(viewModel, item.userId, text.trim().ifEmpty { null }, null))
            }
        }
    }

    override fun initData() {
        if (hasContactsPermission()) viewModel.setActive(true)
        else contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.isLoading.collect(PhoneContactsCollector(this@PhoneContactsFriendsActivity, 1)) }
                launch { viewModel.state.collect(PhoneContactsCollector(this@PhoneContactsFriendsActivity, 0)) }
            }
        }
    }

    fun render(state: LoadState) {
        val items = (state as? Ready)?.items.orEmpty().filterIsInstance<PhoneContactFriendItem>()
        binding.loadingViewContacts.isVisible = state is Loading
        adapter.setList(items)
        binding.layoutEmpty.isVisible = state !is Loading && items.isEmpty()
    }

    fun hasContactsPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
}
