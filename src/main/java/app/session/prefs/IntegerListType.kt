/*
 * Captures the generic type ArrayList<Int?>? so Gson can deserialize a JSON list of integers.
 */
package app.session.prefs

import com.google.gson.reflect.TypeToken

class IntegerListType : TypeToken<ArrayList<Int?>?>()
