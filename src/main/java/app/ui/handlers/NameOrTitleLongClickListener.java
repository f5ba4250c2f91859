/*
 * Shows a toast with the media's name or title when a list row is long-pressed. The kind picks the
 * row holder type and the text.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

public final class NameOrTitleLongClickListener implements View.OnLongClickListener {
	public final int kind;
	public final Object holder;
	public final Media media;

	@Override
	public final boolean onLongClick(View view) {
		switch (kind) {
		case 0:
			// Concatenating with an empty string turns a null name into the text "null" instead of
			// failing.
			Toast.makeText(((MediaListAdapter.MediaHolder) holder).owner.context, "" + this.media.getName(), 0).show();
			break;
		default:
			Toast.makeText(((MovieListAdapter.MovieNavigator) holder).owner.context, "" + this.media.getTitle(), 0).show();
			}
		// Returning false leaves the long press unconsumed for other handlers.
		return false;
	}

	public NameOrTitleLongClickListener(RecyclerView.ViewHolder holder, Media media, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.media = media;
	}

}
