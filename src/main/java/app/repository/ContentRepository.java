package app.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.http.interceptor.ApiService;

import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;

import config.ConfigProvider;

import dao.AnimesDao;
import dao.EpisodeDao;
import dao.HistoryDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;

import responses.CommentsResponse;


import session.SessionStore;

import settings.Settings;
import settings.SettingsProvider;

import app.model.Comment;
import io.reactivex.Observable;
import io.reactivex.Completable;
import timber.log.Timber;

/**
 * Wraps the local DAOs and the remote ApiService. Every remote call goes through the primary
 * apiService. Methods without a key parameter (fetchGenres, fetchMediaBySlug, getMediaDetail, ...)
 * read the key from settingsProvider; the others take it from the caller.
 */
public class ContentRepository {
    public final MediaDao mediaDao;
    public final SeriesDao seriesDao;
    public final ApiService apiService;
    /** The service carrying the user's session (septenaryApi), under the name the movie and episode comments and the anime report read. */
    public ApiService apiManager;
    /** The same service under the name the featured card's detail requests read. */
    public final ApiService api;
    /** The same service under the name the player's stream requests read. */
    public final ApiService apiHandler;
    /**
     * Not final because ContentRepositoryFactory replaces the constructor's value after
     * construction.
     */
    public ApiService secondaryApi;
    public final EpisodeDao episodeDao;
    public final StreamDao streamDao;
    public final ResumeDao resumeDao;
    public final SeriesLocalDao seriesLocalDao;
    public final MediaStatusDao mediaStatusDao;
    public SessionStore sessionStore;
    public String baseUrl;
    public ConfigProvider configProvider;
    public SettingsProvider settingsProvider;

    public ApiService tertiaryApi;
    public ApiService quaternaryApi;
    public ApiService quinaryApi;

    public ApiService senaryApi;
    public ApiService septenaryApi;

    public HistoryDao historyDao;
    /** The saved animes; the anime insert tasks write through it. */
    public AnimesDao animesDao;
    /**
     * The purchase code that HomeFragment sends to the licence check. Nothing assigns it, so the
     * check sends null and the licence stays unverified.
     */
    public String purchaseCode;

    public ContentRepository(MediaDao mediaDao, SeriesDao seriesDao, ApiService apiService,
                             ApiService twoApiService, EpisodeDao episodeDao,
                             StreamDao streamDao, ResumeDao resumeDao, SeriesLocalDao seriesLocalDao,
                             MediaStatusDao mediaStatusDao, ConfigProvider provider) {
        this.mediaDao = mediaDao;
        this.seriesDao = seriesDao;
        this.apiService = apiService;
        this.api = apiService;
        this.apiHandler = apiService;
        this.secondaryApi = twoApiService;
        this.episodeDao = episodeDao;
        this.streamDao = streamDao;
        this.resumeDao = resumeDao;
        this.seriesLocalDao = seriesLocalDao;
        this.mediaStatusDao = mediaStatusDao;
        // ContentRepositoryFactory replaces this value after construction with a second
        // ConfigProvider.
        this.configProvider = provider;
    }

    public Observable<CommentsResponse> fetchEpisodes(String key,String id) {
        return apiService.getEpisodes(key,id);
    }

    /** The episode of a watch-history entry: a serie's, or with anime an anime's. */
    public Observable<CommentsResponse> fetchEpisode(String key, String id, boolean anime) {
        return anime ? apiService.getAnimeEpisode(id, key) : apiService.getSerieEpisode(id, key);
    }

    public Observable<CommentsResponse> fetchSeasons(int id, String key) {
        return apiService.getSeasons(id,key);
    }

    public Observable<CommentsResponse> fetchSeries(int id, String key) {
        return apiService.getSeries(id,key);
    }

    public Observable<Media> fetchMedia(String key,String id) {
        return apiService.getMedia(key,id);
    }

    public Observable<GenresByID> fetchGenres() {
        // settingsProvider is not set by the constructor. It is null until the factory assigns it,
        // so calling this earlier throws NullPointerException.
        return apiService.getGenres(settingsProvider.getSettings().serversId);
    }

    public Observable<Report> fetchReport(String id,String type,String key) { return apiService.sendReport(id,type,key); }

    public Observable<Resume> fetchResume(String slug,String type) {
        return apiService.getResume(slug,type);
    }

    public Observable<Resume> fetchResumeForEpisode(String slug,int seasonNumber,String language,
        int episodesNumber, int typeId,int episodesId,String key) {
        return apiService.getEpisodeResume(slug,seasonNumber,language,episodesNumber,typeId,episodesId,key);
    }

    public Observable<Media> fetchMediaBySlug(String slug) {
        // Unlike the other fetches, the API key comes from settings rather than from the caller.
        // This needs settingsProvider set first.
        return apiService.getMediaBySlug(slug,settingsProvider.getSettings().getApiKey() );
    }

    public Observable<CommentsResponse> fetchCast(String slug,String key) {
        return apiService.getCast(slug,key);
    }

    public Observable<Media> fetchMediaByUrl(String url,String key) {
        return apiService.getMediaByUrl(url,key);
    }

    public LiveData<Resume> observeResume(int episodesId) {
        return resumeDao.getResume(episodesId);
    }

    public LiveData<Resume> getResumeById(int episodesId) {
        return observeResume(episodesId);
    }

    /**
     * Each check reads a different DAO. This one reads mediaStatusDao, and the next reads
     * mediaDao.
     */
    public boolean isMediaSaved(int mediaId) {
        return mediaStatusDao.hasItem(mediaId);
    }

    public boolean isMediaDownloaded(int mediaId) {
        return mediaDao.hasItem(mediaId);
    }

    /**
     * Despite the parameter name, the id is looked up in seriesLocalDao.
     */
    public boolean isSeriesSaved(int mediaId) {
        return seriesLocalDao.hasItem(mediaId);
    }

    public boolean isSerieFavorite(int mediaId) {
        return isSeriesSaved(mediaId);
    }

    public boolean isInWatchlist(int mediaId) {
        return isSeriesSaved(mediaId);
    }

    public boolean hasStream(int mediaId) {
        return streamDao.hasItem(mediaId);
    }

    public void addMedia(Media media) {
        Timber.d("Adding %s to database", media.getTitle());
        mediaDao.insert(media);
    }

    public void saveMedia(Media media) {
        addMedia(media);
    }

    public void removeMedia(Media media) {
        Timber.d("Removing %s to database", media.getTitle());
        mediaDao.delete(media);
    }

    public void addSeries(Series series) {
        Timber.d("Adding %s to database", series.getTitle());
        mediaDao.insertSeries(series);
    }

    public void removeSeries(Series series) {
        Timber.d("Removing %s to database", series.getTitle());
        seriesLocalDao.delete(series);
    }

    /**
     * Removes a title from the signed-in user's watchlist on the backend; the backend knows the
     * user by the request's token, so the user id is not sent.
     */
    public Completable removeItem(String mediaId, Integer userId) {
        return apiService.removeFromWatchlist(mediaId).ignoreElements();
    }

    /** Whether the anime with this id is in the saved animes. */
    public boolean isSaved(int id) {
        return animesDao.hasAnime(String.valueOf(id));
    }

    public void removeStream(Stream stream) {
        Timber.d("Removing %s to database", stream.getTitle());
        streamDao.delete(stream);
    }

    public void removeFavourite(Media media) {
        removeMedia(media);
    }

    public boolean isFavorite(int mediaId) {
        return isMediaSaved(mediaId);
    }

    public void deleteHistory() {
        historyDao.deleteAll();
    }

    public Observable<GenresByID> getSuggestedMovies() {
        return apiService.getSuggestedMovies(settingsProvider.getSettings().getApiKey());
    }

    public Observable<Media> getMovieDetail(String id, String key) {
        return apiService.getMediaDetail(id, key);
    }

    public Observable<Media> getMovieDetail(String id) {
        return getMediaDetail(id);
    }

    public Observable<Media> getMediaDetail(String id) {
        return apiService.getMediaDetail(id, settingsProvider.getSettings().getApiKey());
    }

    /** A live stream's details, as the streaming list opens them. */
    public Observable<Media> getMediaDetails(String id, String key) {
        return apiService.getStreamDetail(id, key);
    }

    public Observable<GenresByID> getGenres() {
        return fetchGenres();
    }

    public LiveData<Download> getDownloadById(int id) {
        return seriesDao.getById(id);
    }

    public void writeStream(Stream stream) {
        Timber.d("Adding %s to database", stream.getTitle());
        streamDao.insert(stream);
    }

    public Observable<Media> fetchSerie(String id) {
        return apiService.getSerieDetail(id, settingsProvider.getSettings().getApiKey());
    }

    public Observable<Media> getSerieDetail(String id) {
        return fetchSerie(id);
    }

    public Observable<Media> searchSerie(String id) {
        return fetchSerie(id);
    }

    public Observable<Media> fetchAnime(String id) {
        return getAnimeDetail(id);
    }

    public Observable<Media> fetchById(String id) {
        return getMediaDetail(id);
    }

    public Observable<Media> fetchFeatured(String id) {
        return apiService.fetchFeatured(id);
    }

    public Observable<Media> getAnimeDetail(String id) {
        return apiService.getAnimeDetail(id, settingsProvider.getSettings().getApiKey());
    }

    public Observable<Media> getStreamDetail(String id, String key) {
        return apiService.getStreamDetail(id, key);
    }

    public Observable<Resume> getResume(String id, String key) {
        return fetchResume(id, key);
    }

    public Observable<Resume> saveResume(String key, int userId, String mediaId, int resumeWindow,
                                         long resumePosition, long duration, String profileId) {
        return apiService.saveResume(key, userId, mediaId, resumeWindow, resumePosition, duration, profileId);
    }

    public Observable<Report> submitReport(String token, String title, String message) {
        return apiService.report(token, title, message);
    }

    public Observable<Report> sendReport(int userId, String title, String message) {
        return apiService.sendReport(String.valueOf(userId), title, message);
    }

    /** Posts as the signed-in user: through the API that carries the user's token. */
    public Observable<Comment> addAnimeComment(String comment, String id) {
        return septenaryApi.addComment(comment, id);
    }

    public Observable<Comment> addSerieComment(String comment, String id) {
        return addAnimeComment(comment, id);
    }

    /** The comments on a series episode (its row menu's comments dialog), reloaded after a comment is posted. */
    public Observable<CommentsResponse> getComments(int id, String token) {
        return apiService.getEpisodeComments(id, token);
    }

    /** The comments on the episode with the given id. */
    public Observable<CommentsResponse> getEpisodeComments(Integer episodeId, String apiKey) {
        return apiService.getEpisodeComments(episodeId, apiKey);
    }

    /** Posts a comment on the episode with the given id, as the signed-in user. */
    public Observable<Comment> addEpisodeComment(String comment, Integer episodeId) {
        return septenaryApi.addEpisodeComment(comment, episodeId);
    }

    /** The comments list again, as the comment box reloads it after one of its comments went. */
    public Observable<CommentsResponse> deleteItem(Integer id, String token) {
        return getComments(id, token);
    }

    public LiveData<List<History>> getAllHistory() {
        return historyDao.getAll();
    }

    public LiveData<List<Series>> getFavourites() {
        return mediaDao.getFavourites();
    }

    public void clearResume() {
        resumeDao.deleteAll();
    }

    public LiveData<List<Stream>> getFavouriteStreams() {
        return streamDao.getAll();
    }

    public Observable<CommentsResponse> getUpcoming() {
        return apiService.getUpcoming(settingsProvider.getSettings().getApiKey());
    }

    public Observable<CommentsResponse> getRelateds(int id, String key) {
        return apiService.getRelateds(id, key);
    }

    public Observable<Settings> getSettings() {
        return apiService.getSettings(settingsProvider.getSettings().getApiKey());
    }
}
