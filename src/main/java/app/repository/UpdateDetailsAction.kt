package app.repository

import np.net.dynamic.hrm.data.local.entity.LocationEntity

internal class UpdateDetailsAction(
    private val repository: LocationRepository,
    private val locationEntity: LocationEntity
) : (z.b.a.a) -> Unit {

    /**
     * Writes the entity's details through the DAO in whichever context invokes this action.
     */
    override fun invoke(asyncContext: z.b.a.a) {
        repository.locationDao.updateDetails(locationEntity)
    }
}
