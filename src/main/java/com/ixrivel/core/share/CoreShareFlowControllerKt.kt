package com.ixrivel.core.share
