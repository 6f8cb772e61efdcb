package com.calrivik.library.map
