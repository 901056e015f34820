/*
 * Holds two color integers parsed once from hex strings, for success and danger.
 */
package app.format

import android.graphics.Color

object AppColors {
    val SUCCESS_COLOR: Int = Color.parseColor("#216521") /*Green*/
    val DANGER_COLOR: Int = Color.parseColor("#540909") /*red*/
}
