/*
 * Holds one calendar date as year, month and day strings, together with Bikram Sambat (BS) and AD
 * forms, a millisecond timestamp, the BS month length and display text. Both factory functions
 * lead to the year-month-day `from`. The millisecond overload reads AD fields from a Calendar and
 * passes isAd = true. On the AD path, `adjustWhenAd` converts the date to BS and the display text
 * is rebuilt from both forms.
 */
package np.net.dynamic.hrm.data.local.kojo

import app.format.LanguageHelper
import app.log.AppLog
import app.picker.date.BsDateConverter
import app.picker.date.NepaliDate
import java.util.Calendar

data class DateKojo(
    var year: String = "",
    var month: String = "",
    var day: String = "",
    var timestamp: Long = 0,
    var nepaliDate: NepaliDate? = null,
    var englishDate: NepaliDate? = null,
    var bsMaxDaysCount: Int = 0,
    var isNepaliDate:Boolean=false,
    var humanReadableNepali: String = "",
    var humanReadableEnglish: String = "",
) {

    /**
     * Precondition: year, month and day hold numeric strings, otherwise toInt throws
     * NumberFormatException; the stored fields are treated as AD and converted to BS.
     */
    private fun adjustWhenAd() {
        englishDate = NepaliDate(year.toInt(), month.toInt(), day.toInt())
        nepaliDate = englishDate?.toBsDate()
    }

    // this means : if language is set to "English", it will return true
    private fun isLanguageSetToEnglish(): Boolean {
        return LanguageHelper.isNotNepali()
    }

    /**
     * Both readable strings stay empty unless the caller supplied them or the AD path in from
     * filled them.
     */
    fun readableDateBasedOnCondition(): String {
        return if (isLanguageSetToEnglish()) {
            readableEnglish()
        }else{

            readableNepali()
        }
    }
    fun readableEnglish(): String {
        return humanReadableEnglish
    }

    fun readableNepali(): String {
        return humanReadableNepali

    }


    companion object {
        fun from(
            year: Int,
            month: Int,
            day: Int,
            timestamp: Int = 0,
            isAd: Boolean = false,
            humanReadableNepali:String="",
            humanReadableEnglish:String=""
        ): DateKojo {
            val dateKojo = DateKojo(
                year.toString(),
                month.toString(),
                day.toString(),
                nepaliDate = null,
                englishDate = null,
                bsMaxDaysCount = if (isAd) {
                    val adDate = NepaliDate(year, month, day).toBsDate()
                    BsDateConverter.daysInMonth(adDate.year, adDate.month)

                } else {
                    BsDateConverter.daysInMonth(year, month)
                },
                isNepaliDate = !isAd,
                humanReadableNepali=humanReadableNepali,
                humanReadableEnglish=humanReadableEnglish,
            )

            // getInstance starts from the current moment, so the time of day stays as it is and
            // only year, month and day are replaced.
            val startLocationCal: Calendar = Calendar.getInstance()
            // Calendar months are zero-based, so month 4 is stored as index 3.
            startLocationCal.set(Calendar.MONTH, month - 1)
            startLocationCal.set(Calendar.YEAR, year)

            startLocationCal.set(Calendar.DAY_OF_MONTH, day)

            dateKojo.timestamp = startLocationCal.timeInMillis
            if (isAd) {
                dateKojo.adjustWhenAd()
                // The AD path overwrites any readable strings the caller passed and uses an empty
                // string when a date is null.
                dateKojo.humanReadableEnglish=dateKojo.englishDate?.formatEnglish()?:""
                dateKojo.humanReadableNepali=dateKojo.nepaliDate?.formatNepali()?:""
            }
            AppLog.i("we have nep : "+dateKojo.readableNepali())
            AppLog.i("we have eng : "+dateKojo.readableEnglish())
            AppLog.i(dateKojo.toString())
            return dateKojo
        }

        /**
         * Fields are read in the default time zone, and the zero-based month is shifted back, so
         * MONTH 0 becomes 1.
         */
        fun from(timeInMill: Long): DateKojo {
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeInMill
            return from(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                isAd = true
            )

        }
    }


}
