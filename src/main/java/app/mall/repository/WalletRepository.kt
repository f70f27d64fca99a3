/*
 * Wraps the wallet, income, bank-card and withdrawal endpoints of MallApi in suspend functions
 * that each return a Resource instead of throwing. Nearly every method follows one path: call the
 * API, turn a successful envelope into Success (or into Error when its data is null), and turn a
 * failed envelope into Error after passing its code and message to
 * RetrofitManager.notifyRequiresReLogin. Exceptions are caught and become an Error carrying the
 * HTTP status when there is one. The methods share only the api proxy and do not depend on one
 * another, so they can be called in any order.
 */
package app.mall.repository

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.WalletBankItemData
import com.ixrivel.feature.mall.data.WalletBankRecognizeData
import com.ixrivel.feature.mall.data.SpiritIncomeRecordsData
import com.ixrivel.feature.mall.data.SpiritIncomeSummaryData
import com.ixrivel.feature.mall.data.SpiritIncomeTypeData
import com.ixrivel.feature.mall.data.WalletCardData
import com.ixrivel.feature.mall.data.WalletAddCardRequest
import com.ixrivel.feature.mall.data.WalletHomeData
import com.ixrivel.feature.mall.data.WalletTransactionPageData
import com.ixrivel.feature.mall.data.WalletWithdrawCheckData
import com.ixrivel.feature.mall.data.WalletWithdrawRulesData
import com.ixrivel.feature.mall.data.WalletWithdrawSubmitRequest
import com.ixrivel.feature.mall.data.WalletWithdrawSubmitResult
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * 钱包相关接口；未登录时的 401 返回不带提示文案的错误。
 */
class WalletRepository {
    /**
     * Built once per repository instance by RetrofitManager.create and used by every method below,
     * so each repository instance holds its own proxy.
     */
    private val api = RetrofitManager.create(MallApi::class.java)

    suspend fun getHome(): Resource<WalletHomeData> {
        return try {
            val resp = api.getSpiritWalletHome()
            if (resp.isSuccess) {
                // The success message is trimmed and dropped when blank. A msg of " ok " becomes
                // "ok", while a msg of "   " trims to "" and becomes null, so Success carries no
                // message. A successful envelope with null data still fails: the Error uses the
                // trimmed msg, or "empty data" when there is none, and keeps resp.code.
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                // Runs for every failed envelope before the Error is built. Whatever
                // RetrofitManager does with this code happens here, and the Error then carries the
                // msg untrimmed.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while AuthSession.isLoggedIn is false returns an Error whose message is null
            // but whose code is 401. A 401 while logged in falls through to the mapped message
            // below. notifyRequiresReLogin is only called for failed envelopes, not on this
            // exception path.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            // For exceptions that are not HttpException, such as I/O failures, the safe cast
            // yields null, so the Error has no code and only the message from
            // mapApiExceptionMessage.
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun getTransactions(
        type: Int,
        direction: Int,
        month: String?,
        page: Int,
        pageSize: Int
    ): Resource<WalletTransactionPageData> {
        return try {
            // The five arguments are forwarded in the same order without checks. A null month is
            // passed on as null.
            val resp = api.getSpiritWalletTransactions(type, direction, month, page, pageSize)
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Uses the same envelope handling as getHome: null data is an Error even when the server
     * reports success.
     */
    suspend fun getIncomeSummary(): Resource<SpiritIncomeSummaryData> {
        return try {
            val resp = api.getSpiritWalletIncomeSummary()
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Uses the same success, failure and exception handling as getHome.
     */
    suspend fun getWithdrawRules(): Resource<WalletWithdrawRulesData> {
        return try {
            val resp = api.getUserWithdrawalRules()
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun getIncomeTypes(): Resource<List<SpiritIncomeTypeData>> {
        return try {
            val resp = api.getSpiritWalletIncomeTypes()
            if (resp.isSuccess) {
                // An empty list is non-null, so it yields Success with an empty list. Only a
                // missing data field becomes an Error.
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * As with getIncomeTypes, an empty bank list counts as success.
     */
    suspend fun getCardBanks(): Resource<List<WalletBankItemData>> {
        return try {
            val resp = api.getUserCardBanks()
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun recognizeCardBank(cardNumber: String): Resource<WalletBankRecognizeData?> {
        return try {
            // Only leading and trailing whitespace is removed. Inner characters are sent
            // unchanged, so " 6222 0201 " goes out as "6222 0201".
            val digits = cardNumber.trim()
            val resp = api.getUserCardBankRecognize(digits)
            if (resp.isSuccess) {
                // Unlike the other lookups, null data is not turned into an Error. A successful
                // envelope always yields Success, so callers must handle a null result themselves.
                Resource.Success(resp.data, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * The six arguments reach the API in the order they are declared here. The page and size
     * values are forwarded without range checks.
     */
    suspend fun getIncomeRecords(
        period: Int,
        startDate: String?,
        endDate: String?,
        incomeType: Int?,
        page: Int,
        size: Int
    ): Resource<SpiritIncomeRecordsData> {
        return try {
            // incomeType, startDate and endDate may be null and are handed to the API as null. How a null parameter is
            // encoded depends on MallApi.
            val resp = api.getSpiritWalletIncomeRecords(period, startDate, endDate, incomeType, page, size)
            if (resp.isSuccess) {
                // The rules for null data and blank messages match getHome.
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Success ignores resp.data and resp.msg entirely. Callers only learn that the envelope
     * succeeded and get no server message.
     */
    suspend fun addWalletCard(body: WalletAddCardRequest): Resource<Unit> {
        return try {
            val resp = api.postSpiritWalletWithdrawCard(body)
            if (resp.isSuccess) {
                Resource.Success(Unit)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun deleteWithdrawCard(withdrawCardId: Long): Resource<Unit> {
        // An id of zero or less returns an Error with an empty message and no code without calling
        // the API. No re-login notice is sent in that case.
        if (withdrawCardId <= 0L) return Resource.Error("")
        return try {
            val resp = api.deleteSpiritWalletWithdrawCard(withdrawCardId)
            if (resp.isSuccess) {
                // As in addWalletCard, a successful delete returns Unit and discards any data or
                // message.
                Resource.Success(Unit)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Returns the cards from the shared api. An empty list is a Success, and only null data is an
     * Error.
     */
    suspend fun getWithdrawCards(): Resource<List<WalletCardData>> {
        return try {
            val resp = api.getSpiritWalletWithdrawCards()
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Withdrawal eligibility is fetched with the same handling as the other lookups. A null data
     * field is reported as an Error, even on success.
     */
    suspend fun getWithdrawCheck(): Resource<WalletWithdrawCheckData> {
        return try {
            val resp = api.getSpiritWalletWithdrawCheck()
            if (resp.isSuccess) {
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 提交提现：金额（元）+ 提现卡 id。 */
    suspend fun submitWithdraw(
        amountYuan: Double,
        cardId: Long
    ): Resource<WalletWithdrawSubmitResult> {
        return try {
            // The amount is forwarded as the given Double and the card id as given, with no
            // rounding or range check here. For example, 12.5 and 7 become
            // WalletWithdrawSubmitRequest(12.5, 7) in that argument order.
            val resp = api.postSpiritWalletWithdrawSubmit(WalletWithdrawSubmitRequest(amountYuan, cardId))
            if (resp.isSuccess) {
                // The submit result needs non-null data. An envelope that reports success without
                // data becomes an Error, so callers must not treat the withdrawal as confirmed.
                resp.data?.let { Resource.Success(it, resp.msg?.trim().takeUnless { m -> m.isNullOrEmpty() }) }
                    ?: Resource.Error(resp.msg?.trim().takeUnless { it.isNullOrEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out gives the same message-free Error here as in the read
            // methods, so a failed submit can reach the caller with no text.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }
}
