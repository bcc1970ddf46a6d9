/*
 * loadQuote's LiveData reads one text by id on the IO dispatcher once observed; saveFavorite is a
 * plain call that writes on whatever thread calls it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.pelrilia.nwlkaf.base.AppContext
import kotlinx.coroutines.Dispatchers
import model.TextBean

/** The text screen's text, read from the store off the main thread. */
class TextViewModel : ViewModel() {

    fun loadQuote(id: Int) = liveData(Dispatchers.IO) { emit(AppContext.instance().store.text(id)) }

    fun saveFavorite(bean: TextBean) = AppContext.instance().store.setFavorite(bean.id, bean.favorite)
}
