package profilekit

import app.util3.AuthSession

/** The signed-in user's id, or 0 when no one is signed in (the profile screens treat 0 as unknown). */
fun currentUserId(): Long = AuthSession.getUserId()
