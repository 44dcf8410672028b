package app.ui.selection;

import android.view.View;

/**
 * Both adapters set one per row; currentPosition is the holder's getAdapterPosition().
 */
public interface ItemClickListener {

    void onItemClick(View view, int currentPosition);
    /**
     * Both adapters leave this empty.
     */
    void onItemLongClick(View view, int currentPosition);
}
