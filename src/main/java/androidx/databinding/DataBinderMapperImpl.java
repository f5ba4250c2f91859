/*
 * Maps each app layout id to a new instance of its generated binding class and passes the binding
 * component and root view to its constructor. Layouts not in the table, layouts with several root
 * views, and lookups by tag or by variable id get no answer: null or 0. A new binding object is
 * created on every call, and nothing is cached here.
 */
package androidx.databinding;

import android.view.View;

import com.dordalia.R;

/** Tells DataBindingUtil which binding class belongs to each layout of the app. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dispatches on the layout resource id alone; the view is not checked against the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Binding classes come from three packages: databinding, app.databinding and bindings. A
        // new layout needs a case here, or it will not get a binding.
        switch (layoutId) {
            case R.layout.activity_base:
                return new databinding.ActivityBaseBinding(component, view);
            case R.layout.activity_cast_detail:
                return new databinding.CastDetailBinding(component, view);
            case R.layout.activity_settings:
                return new databinding.SettingsBinding(component, view);
            case R.layout.browser_context_menu_dialog:
                return new databinding.BrowserContextMenuDialogBinding(component, view);
            case R.layout.dialog_edit_bookmark:
                return new app.databinding.DialogEditBookmarkBinding(component, view);
            case R.layout.dialog_error:
                return new databinding.ErrorDialogBinding(component, view);
            // The favourite-movies layout is bound with EmptyStateBinding, not with a class named
            // after the layout.
            case R.layout.fragment_favourite_movies:
                return new app.databinding.EmptyStateBinding(component, view);
            case R.layout.fragment_genre_filter:
                return new databinding.FragmentGenreFilterBinding(component, view);
            case R.layout.fragment_genre_list:
                return new databinding.FragmentGenreListBinding(component, view);
            case R.layout.fragment_home:
                return new app.databinding.HomeBinding(component, view);
            case R.layout.fragment_search:
                return new databinding.FragmentSearchBinding(component, view);
            case R.layout.fragment_upcoming:
                return new app.databinding.FragmentUpcomingBinding(component, view);
            case R.layout.fragment_live:
                return new databinding.FragmentLiveBinding(component, view);
            case R.layout.include_drawer_header:
                return new app.databinding.DrawerHeaderBinding(component, view);
            case R.layout.item_anime_detail:
                return new databinding.AnimeDetailBinding(component, view);
            case R.layout.item_download:
                return new app.databinding.ItemDownloadBinding(component, view);
            case R.layout.item_episode_detail:
                return new databinding.EpisodeDetailBinding(component, view);
            case R.layout.item_filmographie:
                return new bindings.FilmographieItemBinding(component, view);
            case R.layout.item_media:
                return new app.databinding.ItemMediaBinding(component, view);
            case R.layout.item_movie:
                return new app.databinding.ItemMovieBinding(component, view);
            case R.layout.item_movie_detail:
                return new databinding.MovieDetailBinding(component, view);
            case R.layout.item_network:
                return new databinding.ItemNetworkBinding(component, view);
            case R.layout.item_pinned:
                return new bindings.PinnedItemBinding(component, view);
            case R.layout.item_plans:
                return new app.databinding.ItemPlansBinding(component, view);
            // Several layouts use class names that differ from their layout names, for example
            // popular casters here, and genres, networks and player episodes below. Search by
            // layout id, not by class name, when renaming.
            case R.layout.item_popular_casters:
                return new bindings.PopularCasterBinding(component, view);
            case R.layout.item_relateds:
                return new app.databinding.ItemRelatedBinding(component, view);
            case R.layout.item_serie_detail:
                return new databinding.SerieDetailBinding(component, view);
            case R.layout.item_stream:
                return new app.databinding.ItemStreamBinding(component, view);
            case R.layout.item_stream_detail:
                return new databinding.ItemStreamDetailBinding(component, view);
            case R.layout.item_upcoming:
                return new app.databinding.ItemUpcomingBinding(component, view);
            case R.layout.layout_episodes_fragment:
                return new bindings.LayoutEpisodesFragmentBinding(component, view);
            // layout_genres and layout_networks map to Fragment-prefixed classes even though their
            // layout names have no fragment prefix.
            case R.layout.layout_genres:
                return new databinding.FragmentGenresBinding(component, view);
            case R.layout.layout_networks:
                return new databinding.FragmentNetworksBinding(component, view);
            case R.layout.list_item_cast:
                return new app.databinding.ListItemCastBinding(component, view);
            case R.layout.media_item:
                return new app.databinding.MediaItemBinding(component, view);
            case R.layout.quality_row:
                return new bindings.QualityRowBinding(component, view);
            case R.layout.row_item_category:
                return new databinding.RowItemCategoryBinding(component, view);
            case R.layout.row_item_choosed:
                return new app.databinding.RowItemChoosedBinding(component, view);
            case R.layout.row_player_episodes:
                return new databinding.EpisodeRowBinding(component, view);
            case R.layout.row_player_livetv:
                return new bindings.RowPlayerLiveTvBinding(component, view);
            case R.layout.upcoming_titles_overview:
                return new databinding.UpcomingTitlesOverviewBinding(component, view);
            // A layout with no case gets null here, so it cannot be bound through this mapper.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only single-root layouts are supported. For example, a merge layout with two top-level
        // views gets null even if its id is listed above.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so no layout is ever found from a view's tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding variable id maps to a name.
        return null;
    }
}
