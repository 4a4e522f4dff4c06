/*
 * Toggles a category and line pair as a favorite: it deletes the stored row if the lookup finds
 * one and inserts a new row otherwise, then reloads all favorites into favoriteLines.
 */
package pickup.db

import entity.FavoriteLineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteToggle(private val repo: PickupLineViewModel, private val category: String, private val line: String) {
    suspend operator fun invoke() {

        val favLine = repo.favoriteLinesDao.getFavByLineAndCategory(category, line)

            if (favLine != null) {
                repo.favoriteLinesDao.deleteFavorite(favLine)

                // Only the reload and the assignment run on Main; the lookup and the write stay on
                // the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    repo.favoriteLines.value = repo.favoriteLinesDao.getAllFavorites()
                }
            } else {
                repo.favoriteLinesDao.insertFavorite(FavoriteLineEntity(category = category, line = line))

                withContext(Dispatchers.Main) {
                    repo.favoriteLines.value = repo.favoriteLinesDao.getAllFavorites()
                }
            }
    }

}
