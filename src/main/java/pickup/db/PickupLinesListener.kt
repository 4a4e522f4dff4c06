/*
 * Turns one Firebase snapshot of a category into PickupLineEntity rows and writes them to Room on
 * Dispatchers.IO. It then publishes them to the view model and clears isLoading on the main
 * thread. A cancelled read clears isLoading and queues a snackbar message instead.
 */
package pickup.db

import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import entity.PickupLineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives a category's lines from the Firebase database, once. Each child is one line; its place
 * among the children becomes the line's position.
 */
class PickupLinesListener(private val repo: PickupLineViewModel, private val category: String?) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Children in snapshot order get positions 0, 1, 2 and so on, all with id 0, for example
        // three children give positions 0 to 2.
        val lines = snapshot.children.mapIndexed { index, child ->
            PickupLineEntity(0, index, category, child.getValue(String::class.java))
        }
        repo.viewModelScope.launch {
            // Stored before they are published, so a screen opened on their arrival finds them in
            // pickuplines_table and the next load makes no request.
            withContext(Dispatchers.IO) { repo.pickupLinesDao.insertAll(lines) }
            repo.pickupLines.value = lines
            repo.isLoading.value = false
        }
    }

    override fun onCancelled(error: DatabaseError) {
        // Firebase calls this on the main thread, so the LiveData values are set directly.
        repo.isLoading.value = false
        repo.snackbarMessage.value = Pair(error.message, "dismiss")
    }
}
