package com.kx.android.repository.bean.event

/**
 * 登录后，刷新页面
 */
class LoginReloadEvent
