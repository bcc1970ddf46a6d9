/*
 * Each call returns a new LiveData that, once observed, reads the store on the IO dispatcher and
 * emits that one result.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pelrilia.nwlkaf.base.AppContext
import kotlinx.coroutines.Dispatchers

/** The rows of the text lists, read from the store off the main thread. */
class ListViewModel : ViewModel() {

    fun load(category: String) = liveData(Dispatchers.IO) { emit(AppContext.instance().store.texts(category)) }

    fun favorites() = liveData(Dispatchers.IO) { emit(AppContext.instance().store.favorites()) }
}
