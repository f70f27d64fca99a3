package imgroup

/**
 * Tab of the group member change records: all records, joins only or leaves only.
 */
enum class MemberFilter {
    ALL,
    JOIN,
    LEAVE,
}
