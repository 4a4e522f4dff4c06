/*
 * Reads every favorite and assigns the list to the repository's favoriteLines.
 */
package pickup.db

class FavoritesFetch(private val repo: PickupLineViewModel) {
    suspend operator fun invoke() {
        val favorites = repo.favoriteLinesDao.getAllFavorites()
        repo.favoriteLines.value = favorites
    }
}
