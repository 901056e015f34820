/*
 * Maps a filter code to a location query. Each call makes a new LocationRepository, starts the
 * matching fetch action on it through Anko's doAsync, and returns that repository's
 * locationsLiveData at once, while the fetch may still be running. Because every call has its own
 * repository, each query gets a separate LiveData.
 */
package app.locationhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.LocationFetchAllAction
import app.repository.LocationFetchRangeAction
import app.repository.LocationFetchUnsyncedAction
import app.repository.LocationRepository
import org.jetbrains.anko.doAsync
import java.util.Calendar
import java.util.GregorianCalendar
import np.net.dynamic.hrm.data.local.entity.LocationEntity

class LocationHistoryViewModel : ViewModel() {

    fun loadLocations(filter: Int): LiveData<List<LocationEntity>> {

        val locationRepository = LocationRepository()
        return when (filter) {

            FILTER_FETCH_TODAY -> {

                // range from the start of today to the start of tomorrow
                val mCal = GregorianCalendar()
                // Zeroing the hour, minute, second and millisecond in the device's default time
                // zone gives local midnight. For example, at 14:35 the value becomes 00:00:00.000
                // of the same day.
                mCal.set(Calendar.HOUR_OF_DAY, 0)
                mCal.set(Calendar.MINUTE, 0)
                mCal.set(Calendar.SECOND, 0)

                mCal.set(Calendar.MILLISECOND, 0)
                val todayStartMilli = mCal.timeInMillis

                // Adding one DATE rolls over month and year ends, so the end is the next local
                // midnight. That is 24 hours later, except across a daylight-saving change.
                mCal.add(Calendar.DATE, 1)
                val todayEndMilli = mCal.timeInMillis

                locationRepository.doAsync(task = LocationFetchRangeAction(
                        locationRepository,
                        todayStartMilli,
                        todayEndMilli
                ))
                locationRepository.locationsLiveData
            }
            FILTER_FETCH_UNSYNCED -> {
                locationRepository.doAsync(task = LocationFetchUnsyncedAction(locationRepository))
                locationRepository.locationsLiveData
            }
            else -> {
                locationRepository.doAsync(task = LocationFetchAllAction(locationRepository))
                locationRepository.locationsLiveData
            }
        }

    }

    /**
     * These are the codes passed to loadLocations; the fragment's radio buttons pick one of them.
     */
    companion object {
        const val FILTER_FETCH_TODAY = 1
        const val FILTER_FETCH_ALL = 2
        const val FILTER_FETCH_UNSYNCED = 3
    }
}
