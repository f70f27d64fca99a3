package com.ixrivel.feature.mall.data

/** onlineStatus：1 在线 */
fun NearPeopleUser.isOnline(): Boolean = onlineStatus == 1
