package account

/** What an SMS code is requested for; UserAuthRepository.sendCode maps it to the code type. */
enum class VerificationScene {
    LOGIN,
    RESET_PASSWORD,
    BIND,
}
