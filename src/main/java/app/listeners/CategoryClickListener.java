/*
 * Opens the text list screen for one category. Each click starts TextListActivity from the
 * captured MainActivity and passes the stored text under the "category_text" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.pelrilia.nwlkaf.MainActivity;
import com.pelrilia.nwlkaf.TextListActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String text;

    public CategoryClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        String categoryText = text;
        Intent intent = new Intent(mainActivity, TextListActivity.class);
        // The receiving screen must read this same key. The text is passed exactly as it was given
        // to the constructor.
        intent.putExtra("category_text", categoryText);
        mainActivity.startActivity(intent);
    }
}
