/*
 * Tells the section header decoration that only position 0 is a header, with a blank title.
 */
package app.attendance.applog

import app.base.SectionHeaderDecoration

class StickyHeaderProvider : SectionHeaderDecoration.SectionCallback {
    override fun isSectionHeader(position: Int): Boolean = when (position) {
        0 -> true
        else -> false
    }

    override fun getSectionTitle(position: Int): CharSequence = " "
}
