/*
 * Invoking it, with a scope it ignores, stores the id and favorite value that bean holds at that
 * moment.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import model.TextBean

/** FavoriteToggleListener's background step: stores the toggled favorite of the text. */
class FavoriteUpdate(private val viewModel: TextViewModel, private val bean: TextBean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveFavorite(bean)
}
