package app.groupapply

/** The Java Member copied by field name, as its Kotlin callers write it. */
fun Member.copy(userId: Long = this.userId, name: String = this.name, avatarUrl: String = this.avatarUrl) =
    Member(userId, name, avatarUrl)
