package app.im.notification

/**
 * One job for ImEventDispatcher on ImNotificationCoordinator.updateChannel: show, refresh from an
 * update, cancel one conversation's notifications or cancel all.
 */
interface NotificationCommand
