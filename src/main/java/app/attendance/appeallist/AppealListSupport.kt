/*
 * Extends BaseApi and declares no members of its own.
 */
package app.attendance.appeallist

import app.base.BaseApi

class AppealListSupport: BaseApi()
