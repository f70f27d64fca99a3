package profilefield

/** Which profile field the edit-field screen edits. */
enum class EditFieldMode {
    Nickname,
    IxrivelId,
    Height,
    Weight,
    Signature,
}
