/*
 * Toggles a text's favorite state on click. It flips the bean's favorite flag between 1 and 0 and
 * at once changes the label and icon to show the new state. It then launches FavoriteUpdate with
 * the changed bean in a coroutine on the view model's scope, using the IO dispatcher.
 */
package app.listeners;

import android.view.View;

import com.swertf.wlkofe.R;
import com.pelrilia.nwlkaf.TextActivity;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.TextBean;
import viewmodel.FavoriteUpdate;
import viewmodel.TextViewModel;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final TextActivity activity;
    public final TextBean bean;

    public FavoriteToggleListener(TextActivity textActivity, TextBean textBean) {
        this.activity = textActivity;
        this.bean = textBean;
    }

    @Override
    public final void onClick(View view) {
        TextActivity textActivity = activity;
        TextBean textBean = bean;
        // Any value other than 1 counts as not favorited, so a click turns it into 1. The label
        // and icon show the state after the toggle, not before it.
        if (textBean.favorite == 1) {
            textActivity.binding.favoriteLabel.setText(textActivity.getString(R.string.favorite));
            textActivity.binding.favoriteIcon.setImageResource(R.mipmap.ic_favorite);
            textBean.favorite = 0;
        } else {
            textActivity.binding.favoriteLabel.setText(textActivity.getString(R.string.favorited));
            textActivity.binding.favoriteIcon.setImageResource(R.mipmap.ic_favorited);
            textBean.favorite = 1;
        }
        TextViewModel viewModel = textActivity.getViewModel();
        // The UI has already changed on the main thread before this background work starts. The
        // launch is tied to the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavoriteUpdate(viewModel, textBean));
    }
}
