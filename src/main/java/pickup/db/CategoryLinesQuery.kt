/*
 * Loads the stored pickup lines for one category through the repository's DAO.
 */
package pickup.db

class CategoryLinesQuery(private val repo: PickupLineViewModel, private val category: String?) {
    suspend operator fun invoke() = repo.pickupLinesDao.getPickupLinesByCategory(category)
}
