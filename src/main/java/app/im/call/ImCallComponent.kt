package app.im.call

/** Entry point CallPushHandler looks the application component up by, to reach the realtime and call services. */
interface ImCallComponent
