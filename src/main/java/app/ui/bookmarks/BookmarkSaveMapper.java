package app.ui.bookmarks;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Saves an edited bookmark once the old one is deleted (kind 0, the edit dialog's save when the
 * url changed); the saved count, 1, goes on.
 */
public final class BookmarkSaveMapper implements Function<Object, SingleSource<Integer>> {
    public final BrowserViewModel viewModel;
    public final BrowserBookmark bookmark;
    public final int kind;

    public BookmarkSaveMapper(BrowserViewModel viewModel, BrowserBookmark bookmark, int kind) {
        this.viewModel = viewModel;
        this.bookmark = bookmark;
        this.kind = kind;
    }

    @Override
    public SingleSource<Integer> apply(Object deleted) {
        return viewModel.repository.addBookmark(bookmark).toSingleDefault(1);
    }
}
