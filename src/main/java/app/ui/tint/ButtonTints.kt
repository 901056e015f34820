/*
 * Sets an ImageButton's image tint to one color resource, and does nothing below API 21, where
 * imageTintList is not available.
 */
package app.ui.tint

import android.content.res.ColorStateList
import android.os.Build
import android.widget.ImageButton

object ButtonTints {

    fun tintImageButton(btn: ImageButton, colorRes: Int) {
        if (Build.VERSION.SDK_INT >= 21)
            btn.imageTintList = ColorStateList.valueOf(
                    btn.context.resources.getColor(colorRes))
    }
}
