/*
 * Builds one Room database per view model and keeps its two DAOs and its LiveData fields as public
 * fields, so Java callers and the helper classes can reach them directly. Each public method
 * starts a coroutine in viewModelScope, which is cancelled when the view model is cleared. Reads
 * of favourite state set a LiveData straight from the coroutine. The toggle runs on Dispatchers.IO
 * instead.
 */
package pickup.db

import entity.FavoriteLineEntity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import database.pickuplines.PickupLineDatabase
import entity.PickupLineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model of the categories and detail screens. The use-cases beside it (RemoteLinesFetch,
 * FavoritesFetch, FavoriteToggle, PickupLinesListener) read its DAOs and publish into its LiveData.
 */
class PickupLineViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val context: Context = application
    @JvmField val pickupLinesDao: PickupLinesDao
    @JvmField val favoriteLinesDao: FavoriteLinesDao
    @JvmField val pickupLines = MutableLiveData<List<PickupLineEntity>>()
    @JvmField val favoriteLines = MutableLiveData<List<FavoriteLineEntity>>()
    /**
     * Set to false by PickupLinesListener once lines arrive or the read is cancelled.
     */
    @JvmField val isLoading = MutableLiveData<Boolean>()
    /**
     * First is the message and second the action label; PickupLinesListener sets (error message,
     * "dismiss").
     */
    @JvmField val snackbarMessage = MutableLiveData<Pair<String, String>>()

    init {
        // Tests open a database under the same file name, so rows they store are the rows this
        // view model reads.
        val database = Room.databaseBuilder(application, PickupLineDatabase::class.java, "pickup_lines.db").build()
        pickupLinesDao = database.pickupLinesDao()
        favoriteLinesDao = database.favoriteLinesDao()
    }

    fun loadPickupLines(category: String?) {
        // The category is passed on unchanged; a null category matches no stored row.
        viewModelScope.launch { RemoteLinesFetch(this@PickupLineViewModel, category)() }
    }

    fun fetchFavoritePickupLines() {
        viewModelScope.launch { FavoritesFetch(this@PickupLineViewModel)() }
    }

    /**
     * A new LiveData on each call, holding one value: whether the line is a favourite now.
     */
    fun getPickupLineState(category: String, line: String): LiveData<Boolean> {
        val state = MutableLiveData<Boolean>()
        // viewModelScope runs on the main thread, so value can be set directly once the DAO call
        // returns.
        viewModelScope.launch { state.value = favoriteLinesDao.getFavByLineAndCategory(category, line) != null }
        return state
    }

    fun toggleFavorite(category: String, line: String) {
        // Launched on Dispatchers.IO, so FavoriteToggle runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) { FavoriteToggle(this@PickupLineViewModel, category, line)() }
    }
}
