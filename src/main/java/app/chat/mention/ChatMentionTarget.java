package app.chat.mention;

/**
 * A row of the @-mention picker and a mention held in the input: everyone, a section letter or a
 * member.
 */
public abstract class ChatMentionTarget {
}
