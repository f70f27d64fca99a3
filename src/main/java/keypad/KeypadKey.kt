package keypad

/** A key of the private-space numeric keypad. */
sealed interface KeypadKey

data class DigitKey(val digit: Int) : KeypadKey

object DeleteKey : KeypadKey

object FunctionKey : KeypadKey
