package app.entrypoint

/** Entry point the network layer looks the application component up by, to reach the force-logout handler. */
interface SessionEntryPoint
