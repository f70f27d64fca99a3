package com.ixrivel.core.model.mall
