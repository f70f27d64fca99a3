package account

/** What an SMS code is requested for; UserAuthRepository.sendCode maps it to the code type. */
enum class VerificationScene {
    LOGIN,
    FORGOT_PASSWORD,
    BIND,
}
