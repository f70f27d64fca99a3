package app.di

import app.session.ForceLogoutHandler

/** Entry point through which code outside injection reaches the singleton ForceLogoutHandler. */
interface ForceLogoutEntryPoint {
    fun forceLogoutHandler(): ForceLogoutHandler
}
