/*
 * Fetches an agreement document in the user's current language. It checks the document type first,
 * then resolves the language, then makes the request, and it reduces server and network failures
 * to Resource.Error. Coroutine cancellation is rethrown rather than returned.
 */
package app.profile

import app.util3.AuthSession
import com.ixrivel.core.i18n.LanguageManager
import com.ixrivel.core.i18n.LanguageType
import com.ixrivel.core.model.AgreementDocType
import com.ixrivel.core.model.AgreementDocument
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.UserAgreementApi
import retrofit2.HttpException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class UserAgreementRepository {

    val userAgreementApi: UserAgreementApi = RetrofitManager.create(UserAgreementApi::class.java)

    suspend fun getUserAgreement(docType: Int): Resource<AgreementDocument> {
        // An invalid type never reaches the network, and the Error it returns carries no code.
        if (!AgreementDocType.isValid(docType)) {
            return Resource.Error("Invalid agreement docType: $docType")
        }
        return try {
            // The language is resolved on every call, so a language change applies from the next
            // fetch.
            val lang = resolveLanguage()
            val response = userAgreementApi.getAgreement(docType, lang)
            if (response.isSuccess) {
                val doc = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (doc == null) {
                    Resource.Error(msg ?: "empty data", code = response.code)
                } else {
                    Resource.Success(doc, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A 401 while logged out yields an Error with code 401 but no message; any other
            // failure gets a mapped message, plus the status code when it is an HTTP error.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(null, code = e.code())
            }
            Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code()
            )
        }
    }

    /**
     * Maps the app's language setting to the only two codes this method returns. When following
     * the system, only an English locale gives "en"; any other locale, such as "fr" or "ja", falls
     * back to "zh".
     */
    fun resolveLanguage(): String {
        return when (LanguageManager.getCurrentLanguage()) {
            LanguageType.ENGLISH -> "en"
            LanguageType.CHINESE_SIMPLIFIED -> "zh"
            LanguageType.FOLLOW_SYSTEM -> {
                val lang = Locale.getDefault().language
                if (lang.equals("en", ignoreCase = true)) "en" else "zh"
            }
        }
    }
}
