package app.repository;

import app.model.Comment;
import app.http.interceptor.ApiService;
import app.manager.AdManager;

import com.dordalia.data.local.entity.Media;

import dao.AnimesDao;
import dao.MediaDao;
import dao.MediaStatusDao;

import io.reactivex.Observable;

import modules.ModuleAppModule;

import settings.SettingsProvider;

/**
 * Looks titles up again by id for the home rows and the player lists.
 */
public class AdStore {

    public final ApiService apiService;
    public final MediaDao mediaDao;
    public final MediaStatusDao mediaStatusDao;
    public final ApiService secondaryApi;
    public final SettingsProvider settingsProvider;
    public final AdManager authManager;
    /** The saved animes; like ContentRepository.animesDao it is set where the database is built. */
    public AnimesDao animesDao;

    public AdStore(ApiService apiService, MediaDao mediaDao, MediaStatusDao mediaStatusDao,
                   ApiService secondaryApi, SettingsProvider settingsProvider, AdManager authManager) {
        this.apiService = apiService;
        this.mediaDao = mediaDao;
        this.mediaStatusDao = mediaStatusDao;
        this.secondaryApi = secondaryApi;
        this.settingsProvider = settingsProvider;
        this.authManager = authManager;
    }

    /** An anime of the player's anime up-next list, looked up again as its row is picked. */
    public Observable<Media> getMediaById(String id) {
        return apiService.getAnimeDetail(id, settingsProvider.getSettings().getApiKey());
    }

    /**
     * Posts a comment on the title with the given id, as the signed-in user (through the user's
     * API, as the series comments go).
     */
    public Observable<Comment> addAnimeComment(String comment, String id) {
        return new ModuleAppModule().provideUserApiService(authManager).addComment(comment, id);
    }

    /** The anime with the given id (the anime details screen looks its anime up through this). */
    public Observable<Media> findMedia(String id) {
        return apiService.getAnimeDetail(id, settingsProvider.getSettings().getApiKey());
    }
}
