/*
 * Inflates activity_text_list without a parent and resolves its views once. FavoriteActivity
 * reuses this layout for favorites, setting its title and switching loadingLayout off and textList
 * on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.swertf.wlkofe.R;

/**
 * View binding of activity_text_list, written by hand.
 */
public final class ActivityTextListBinding {
    public final View root;
    public final View actionBack;
    public final TextView titleText;
    public final RecyclerView textList;
    public final View loadingLayout;
    public final ProgressBar progress;

    private ActivityTextListBinding(View root) {
        this.root = root;
        this.actionBack = root.findViewById(R.id.actionBack);
        this.titleText = root.findViewById(R.id.titleText);
        this.textList = root.findViewById(R.id.textList);
        this.loadingLayout = root.findViewById(R.id.loadingLayout);
        this.progress = root.findViewById(R.id.progress);
    }

    public static ActivityTextListBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new tree; findViewById gives null for an id the layout lacks.
        return new ActivityTextListBinding(inflater.inflate(R.layout.activity_text_list, null, false));
    }
}
