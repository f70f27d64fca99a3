package com.ixrivel.feature.mall.data
