package np.net.dynamic.hrm.data.remote.response

import android.util.SparseArray
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Each feature is identified by sNO, which getMappedValues uses as its key.
 */
data class FeatureListResponse(
    @SerializedName("IsActive")
    var isActive: Boolean = false,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("SNO")
    var sNO: Int = 0
) {

        //preference keys for the feature list
        object Keys {
                //for encoded json list
                const val PREF_STR = "FLP.k.PrStr.K"

                const val PREF_OBJ = "FLP.k.PrObj.K"

        }

        /**
         * Known feature identifiers
         */
        object SettingsIdentifier {
                /**
                 * INVALID is -1, below every real identifier here, which run from 1 to 20.
                 */
                const val INVALID = -1
                const val USER_PROFILE = 1
                const val PASSWORD_CHANGE = 2
                const val MY_LOCATION = 3
                const val ASSETS = 4
                const val LEAVE = 5
                const val ATTENDANCE = 6
                const val NOTICE = 7
                const val GRIEVANCE = 8
                const val TRAVELING = 9
                const val DOWNLOAD_LIST = 10

                const val PAY_SLIP = 11
                const val EMPLOYEE_ADVANCE = 12
                const val EMPLOYEE_LOAN = 13
                const val GPS_LOG = 14
                const val MY_EMPLOYEE = 15
                const val BIO_ATTENDANCE = 16

                const val APP_ATTENDANCE = 17
                const val PAYMENT_GATEWAY = 18

                const val EXPENSE_CLAIM = 19
                const val ACCOUNT_STATEMENT = 20
        }

        companion object {

                /**
                 * reads the json list saved under PREF KEY "FLP.k.PrStr.K"
                 *
                 * @return the features mapped by their sNO
                 */
                fun getMappedValues(): SparseArray<FeatureListResponse> {

                        // SparseArray keys by int without boxing, and looking up an absent sNO
                        // returns null.
                        val map = SparseArray<FeatureListResponse>()

                        val MENU_LIST_STR =AppPreferences().getString(Keys.PREF_STR)

                        // TypeToken keeps the generic List type that erasure would otherwise drop,
                        // so Gson builds FeatureListResponse items. Nothing saved yet gives null: no features.
                        val type = object : TypeToken<List<FeatureListResponse>>() {}.type
                        val list: List<FeatureListResponse> = Gson().fromJson<List<FeatureListResponse>>(MENU_LIST_STR, type) ?: emptyList()

                        for (menu in list) {

                                // A later entry with the same sNO replaces an earlier one, so the
                                // order of the stored list decides which one is kept.
                                map.put(menu.sNO, menu)

                        }

                        return map

                }


        }
}
