// Stands in for what the removed kotlin-android-extensions compiler plugin generated for layout item_asset_item:
// one extension property per view id, each a findViewById on the row view.
package kotlinx.android.synthetic.main.item_asset_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import np.net.dynamic.hrm.goodLife.R

val View.iai_approved_by: TextView get() = findViewById(R.id.iai_approved_by)
val View.iai_approved_remarks: TextView get() = findViewById(R.id.iai_approved_remarks)
val View.iai_product: TextView get() = findViewById(R.id.iai_product)
val View.iai_remarks: TextView get() = findViewById(R.id.iai_remarks)
val View.iai_status: TextView get() = findViewById(R.id.iai_status)
val View.iai_requested_date: TextView get() = findViewById(R.id.iai_requested_date)
val View.iai_status_image: ImageView get() = findViewById(R.id.iai_status_image)
