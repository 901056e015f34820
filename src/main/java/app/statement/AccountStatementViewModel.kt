/*
 * Loads the employee's account statement and appends a summary row holding the debit and credit
 * totals. getStatement returns a new LiveData at once and fills it later from an IO coroutine.
 * Each caught outcome is posted as a Resource for the caller to observe.
 */
package app.statement

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.format.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import np.net.dynamic.hrm.data.remote.params.AccountStatementParam
import np.net.dynamic.hrm.data.remote.response.AccountStatementResponse
import retrofit2.HttpException
import java.io.IOException

class AccountStatementViewModel : BaseViewModel() {

    /**
     * Each call creates a fresh LiveData and starts its own request, so a caller must observe the
     * instance it gets back.
     */
    fun getStatement(): MutableLiveData<Resource<List<AccountStatementResponse>>> {
        val result = MutableLiveData<Resource<List<AccountStatementResponse>>>()
        // Values are posted with postValue because this runs on an IO thread rather than the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            coroutineScope {
                try {
                    val response = getApiEndpoints().getAccountStatement(AccountStatementParam.getDefault())
                    // This passes only for a successful, non-empty body; a null or empty body goes
                    // to the warning branch.
                    if (response.isSuccessful && response.body()?.isEmpty() != true) {
                        val responses = ArrayList<AccountStatementResponse>(response.body()!!)
                        // For rows with drAmount 100.0 and 50.5 and crAmount 0.0 and 20.0, the
                        // loops give a Total row with drAmount 150.5 and crAmount 20.0.
                        var drAmountTotal = 0.0
                        for (resp in response.body()!!) {
                            drAmountTotal += resp.drAmount
                        }
                        var crAmountTotal = 0.0
                        for (resp in response.body()!!) {
                            crAmountTotal += resp.crAmount
                        }

                        val accountStatement = AccountStatementResponse(
                            crAmount = crAmountTotal,
                            drAmount = drAmountTotal,
                            narration = "Total"
                        )
                        // The Total row is added after all the rows the server returned, so it
                        // always comes last.
                        responses.add(accountStatement)
                        result.postValue(Resource.ErrorResource(message = "Success.", data = responses))

                    } else {
                        val loginResponse = AppUtils.getLoginResponse()
                        result.postValue(Resource.WarningResource(message = "[ ${loginResponse.empCode} ] ${loginResponse.name} has no account statement(s)."))
                    }
                } catch (httpEx: HttpException) {
                    // HTTP and network failures become warnings that carry the status code or
                    // exception message; other exception types are not caught here.
                    result.postValue(Resource.WarningResource(message = "HTTP Exception: [${httpEx.code()}] ${httpEx.message()}"))
                } catch (ioEx: IOException) {
                    result.postValue(Resource.WarningResource(message = "Network Exception: ${ioEx.message}"))
                }
            }
        }

        return result
    }
}
