/*
 * Captures the full List<ContactMatchVersion> type so Gson can deserialize list elements despite
 * generic erasure.
 */
package com.ixrivel.feature.im.util.contact

import com.google.gson.reflect.TypeToken
import com.ixrivel.feature.im.data.dto.ContactMatchVersion

class ContactMatchVersionListToken : TypeToken<List<ContactMatchVersion>>()
