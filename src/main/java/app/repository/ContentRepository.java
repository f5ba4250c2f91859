package app.repository;

import androidx.lifecycle.LiveData;

import app.http.interceptor.ApiService;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;

import config.ConfigProvider;

import dao.EpisodeDao;
import dao.MediaDao;
import dao.MediaStatusDao;
import dao.ResumeDao;
import dao.SeriesDao;
import dao.SeriesLocalDao;
import dao.StreamDao;

import response.CommentsResponse;

import ri.h_2;

import session.SessionStore;

import settings.SettingsProvider;

/**
 * Wraps the local DAOs and the remote ApiService. Every fetch method shown calls only the primary
 * apiService. All of them except fetchGenres and fetchMediaBySlug take the key from the caller.
 */
public class ContentRepository {
    public final MediaDao mediaDao;
    public final SeriesDao seriesDao;
    public final ApiService apiService;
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

    public ContentRepository(MediaDao mediaDao, SeriesDao seriesDao, ApiService apiService,
                             ApiService twoApiService, EpisodeDao episodeDao,
                             StreamDao streamDao, ResumeDao resumeDao, SeriesLocalDao seriesLocalDao,
                             MediaStatusDao mediaStatusDao, ConfigProvider provider) {
        this.mediaDao = mediaDao;
        this.seriesDao = seriesDao;
        this.apiService = apiService;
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

    public h_2<CommentsResponse> fetchEpisodes(String key,String id) {
        return apiService.getEpisodes(key,id);
    }

    public h_2<CommentsResponse> fetchSeasons(int id, String key) {
        return apiService.getSeasons(id,key);
    }

    public h_2<CommentsResponse> fetchSeries(int id, String key) {
        return apiService.getSeries(id,key);
    }

    public h_2<Media> fetchMedia(String key,String id) {
        return apiService.getMedia(key,id);
    }

    public h_2<GenresByID> fetchGenres() {
        // settingsProvider is not set by the constructor. It is null until the factory assigns it,
        // so calling this earlier throws NullPointerException.
        return apiService.getGenres(settingsProvider.getSettings().serversId);
    }

    public h_2<Report> fetchReport(String id,String type,String key) { return apiService.sendReport(id,type,key); }

    public h_2<Resume> fetchResume(String slug,String type) {
        return apiService.getResume(slug,type);
    }

    public h_2<Resume> fetchResumeForEpisode(String slug,int seasonNumber,String language,
        int episodesNumber, int typeId,int episodesId,String key) {
        return apiService.getEpisodeResume(slug,seasonNumber,language,episodesNumber,typeId,episodesId,key);
    }

    public h_2<Media> fetchMediaBySlug(String slug) {
        // Unlike the other fetches, the API key comes from settings rather than from the caller.
        // This needs settingsProvider set first.
        return apiService.getMediaBySlug(slug,settingsProvider.getSettings().getApiKey() );
    }

    public h_2<CommentsResponse> fetchCast(String slug,String key) {
        return apiService.getCast(slug,key);
    }

    public h_2<Media> fetchMediaByUrl(String url,String key) {
        return apiService.getMediaByUrl(url,key);
    }

    public LiveData<Resume> observeResume(int episodesId) {
        return resumeDao.getResume(episodesId);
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

    public void removeMedia(Media media) {
        nr.a_2.a.d("Removing %s to database", media.getTitle());
        mediaDao.delete(media);
    }

    public void removeSeries(Series series) {
        nr.a_2.a.d("Removing %s to database", series.getTitle());
        seriesLocalDao.delete(series);
    }

    public void removeStream(Stream stream) {
        nr.a_2.a.d("Removing %s to database", stream.getTitle());
        streamDao.delete(stream);
    }
}
