// Stands in for what the removed kotlin-android-extensions compiler plugin generated for layout fragment_attendance:
// the view property AttendanceFragment reads, a findViewById on the fragment's view.
package kotlinx.android.synthetic.main.fragment_attendance

import androidx.fragment.app.Fragment
import de.hdodenhof.circleimageview.CircleImageView
import np.net.dynamic.hrm.goodLife.R

val Fragment.imageView3: CircleImageView get() = requireView().findViewById(R.id.imageView3)
