package app.listeners;

import android.view.View;

import com.swertf.wlkofe.R;
import com.pelrilia.nwlkaf.TextActivity;

import java.util.HashMap;

import contexts.ScopeContext;
import coroutines.DispatcherHolder;
import coroutines.RootJob;
import coroutines.Scope;
import dispatch.MainDispatchers;
import launch.CoroutineLauncher;
import lifecycle.CloseableScope;
import model.TextBean;
import viewmodel.FavoriteUpdate;
import viewmodel.TextViewModel;

/**
 * Toggles one TextBean's favorite state. The label, icon and bean field change at once on the
 * click thread. Persisting the change runs afterwards in a coroutine.
 */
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
        // Only 1 counts as favorited. Any other value is treated as not favorited and becomes 1.
        if (textBean.favorite == 1) {
            textActivity.binding.favoriteLabel.setText(textActivity.getString(R.string.favorite));
            textActivity.binding.favoriteIcon.setImageResource(R.mipmap.ic_favorite);
            textBean.favorite = 0;
        } else {
            textActivity.binding.favoriteLabel.setText(textActivity.getString(R.string.favorited));
            textActivity.binding.favoriteIcon.setImageResource(R.mipmap.ic_favorited);
            textBean.favorite = 1;
        }
        TextViewModel viewModel = (TextViewModel) textActivity.viewModel.getValue();
        // Reuses the view model's coroutine scope, creating and storing it on first use.
        HashMap tags = viewModel.tags;
        Object storedScope;
        if (tags == null) {
            storedScope = null;
        } else {
            synchronized (tags) {
                storedScope = viewModel.tags.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        Scope scope = (Scope) storedScope;
        if (scope == null) {
            RootJob job = new RootJob(null);
            ScopeContext context = ScopeContext.Part.Defaults.plus(job, MainDispatchers.dispatcher.getImmediate());
            scope = (Scope) viewModel.putTag(new CloseableScope(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        }
        // Runs FavoriteUpdate on the background dispatcher within the view model's scope, with the
        // bean already toggled.
        CoroutineLauncher.launch(scope, DispatcherHolder.background, new FavoriteUpdate(viewModel, textBean, null), 2);
    }
}
