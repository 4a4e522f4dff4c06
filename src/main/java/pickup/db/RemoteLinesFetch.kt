/*
 * Fills the repository's pickup lines for one category, using local storage first and downloading
 * only when it has none. The local query runs on IO, and a non-empty result goes straight into
 * pickupLines. Otherwise the active network's transports are checked. Without a cellular, Wi-Fi or
 * ethernet link, a snackbar message is posted instead of downloading. With one, isLoading is
 * raised and a one-shot Firebase read is handed to PickupLinesListener.
 */
package pickup.db

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import com.google.firebase.database.FirebaseDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteLinesFetch(private val repo: PickupLineViewModel, private val category: String?) {
    suspend operator fun invoke() {
        val localCategoryLines = withContext(Dispatchers.IO) {
            CategoryLinesQuery(repo, category)()
        }

        if (localCategoryLines.isEmpty()) {
            // only download when a cellular, Wi-Fi or ethernet connection is available
            val cm = repo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            // The elvis branch after this block fires only when capabilities is null, because the
            // block otherwise ends in a Unit-returning call.
            capabilities?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_CELLULAR"
                    )
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_WIFI"
                    )
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> Log.i(
                        "Internet",
                        "NetworkCapabilities.TRANSPORT_ETHERNET"
                    )
                    else -> {
                        repo.snackbarMessage.postValue(
                            Pair(
                                "Initial content download requires internet",
                                "dismiss"
                            )
                        )

                        // Since run is inline, this return leaves invoke itself, which skips the
                        // loading flag and the download.
                        return
                    }
                }
                repo.isLoading.value = true

                FirebaseDatabase.getInstance().getReference("pickupLines/$category")
                    .addListenerForSingleValueEvent(PickupLinesListener(repo, category))
            } ?: repo.snackbarMessage.postValue(
                Pair(
                    "Initial content download requires internet",
                    "dismiss"
                )
            )

        } else {
            repo.pickupLines.value = localCategoryLines
        }
    }
}
