package ssl.adapter

/** Held by BouncyCastleSocketAdapter's companion; nothing reads it yet. */
class BouncyCastleSocketAdapterFactory

/** Held by ConscryptSocketAdapter's companion; nothing reads it yet. */
class ConscryptSocketAdapterFactory
