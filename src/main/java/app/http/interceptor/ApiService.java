/*
 * Declares the backend's Retrofit endpoints, each built from its annotations. @Path fills the
 * braced segment, @Query appends a URL parameter, and @FormUrlEncoded with @Field sends a form
 * body. Observable and Single methods run their request on each subscription, while Call methods
 * send nothing until executed or enqueued. Several methods share one endpoint under different
 * names, id types or response types. The default methods only reorder arguments into a declared
 * request.
 */
package app.http.interceptor;

import episodes.StreamLink;
import com.dordalia.data.model.credits.CastDetailsResponse;
import app.data.model.Language;
import app.data.model.ExternalIds;
import app.data.model.SubtitleInfo;
import app.account.SubscriptionState;
import app.media.paging.MediaPage;
import app.model.Comment;
import models.SubtitlesResponse;
import app.sources.Purchase;
import auth.LoginResponse;

import castdetails.CastDetailsState;
import casterpages.CastersPage;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;
import com.dordalia.data.model.suggestions.Suggest;
import com.dordalia.data.model.upcoming.Upcoming;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import links.MediaLink;

import responses.CommentsResponse;

import retrofit2.Call;
import searchresult.SearchResults;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import watchlist.WatchlistResponse;


/**
 * The backend's JSON API. Every repository field typed ApiService (apiService, api, apiHandler,
 * subtitleService, ...) holds one of these, built by Retrofit against the configured base URL.
 * Keys and user tokens travel as the query parameters "key" and "token".
 */
public interface ApiService {

    // Catalogue

    @GET("home")
    Observable<CommentsResponse> getHomeContent(@Query("key") String apiToken);

    /**
     * This overload sends no key parameter at all, unlike the one below, which appends key; both
     * parse to GenresByID.
     */
    @GET("genres")
    Observable<GenresByID> getGenres();

    @GET("genres")
    Observable<GenresByID> getGenres(@Query("key") String apiKey);

    @GET("networks")
    Observable<GenresByID> getNetworks(@Query("key") String apiKey);

    /** A movie's details with the key first, as the player's related-titles row asks for them. */
    default Observable<Media> getMedia(String key, String id) {
        // A default method, so this body runs instead of a generated request; for example,
        // getMedia(k, "12") requests media/detail/12?key=k.
        return getMediaDetail(id, key);
    }

    @GET("media/detail/{id}")
    Observable<Media> getMediaDetail(@Path("id") String id, @Query("key") String key);

    /**
     * The slug is placed in the path URL-encoded, so it must name one title on its own.
     */
    @GET("media/slug/{slug}")
    Observable<Media> getMediaBySlug(@Path("slug") String slug, @Query("key") String key);

    /**
     * The URL travels as the url query parameter, not in the path, so its slashes never become
     * path segments.
     */
    @GET("media/by-url")
    Observable<Media> getMediaByUrl(@Query("url") String url, @Query("key") String key);

    @GET("media/suggested")
    Observable<GenresByID> getSuggestedMovies(@Query("key") String apiKey);

    /**
     * Series, anime and streaming details each have their own path but parse into the same Media
     * model as movies.
     */
    @GET("series/detail/{id}")
    Observable<Media> getSerieDetail(@Path("id") String id, @Query("key") String apiKey);

    @GET("anime/detail/{id}")
    Observable<Media> getAnimeDetail(@Path("id") String id, @Query("key") String apiKey);

    @GET("streaming/detail/{id}")
    Observable<Media> getStreamDetail(@Path("id") String id, @Query("key") String apiKey);

    @GET("media/random")
    Observable<Media> getRandomMovie(@Query("key") String apiKey);

    @GET("media/trailer/{id}")
    Observable<Media> fetchTrailer(@Path("id") String id);

    @GET("featured/{id}")
    Observable<Media> fetchFeatured(@Path("id") String id);

    /**
     * Same featured/{id} request as the overload above plus lang; Retrofit leaves a null language
     * out of the URL.
     */
    @GET("featured/{id}")
    Observable<Media> fetchFeatured(@Path("id") String id, @Query("lang") String language);

    @GET("media/{id}/external-ids")
    Observable<ExternalIds> getExternalIds(@Path("id") String remoteId, @Query("key") String apiKey);

    @GET("search/{query}")
    Observable<SearchResults> search(@Path("query") String query, @Query("token") String token);

    /**
     * Paged overload of search: the same search/{query} path, but with key and page instead of
     * token, returned as a Call of MediaPage.
     */
    @GET("search/{query}")
    Call<MediaPage> search(@Path("query") String query, @Query("key") String apiKey, @Query("page") int page);

    @GET("genres/{id}/media")
    Call<MediaPage> getGenreMedia(@Path("id") String genreId, @Query("page") int page);

    /**
     * Same genres/{id}/media endpoint as getGenreMedia, with type and key added; a null type or
     * key is omitted from the URL.
     */
    @GET("genres/{id}/media")
    Call<MediaPage> getGenreMediaByType(@Path("id") String genreId, @Query("type") String type,
            @Query("key") String apiKey, @Query("page") int page);

    @GET("networks/{id}/media")
    Call<MediaPage> getNetworkMedia(@Path("id") String networkId, @Query("page") int page);

    @GET("media/list/{name}")
    Call<MediaPage> getMediaList(@Path("name") String name, @Query("page") int page);

    @GET("cast/{id}/filmography")
    Call<MediaPage> getFilmography(@Path("id") String castId, @Query("page") int page);

    /**
     * Same media/list/{name} endpoint as getMediaList, but the reply is parsed as CastersPage
     * instead of MediaPage.
     */
    @GET("media/list/{name}")
    Call<CastersPage> getCasters(@Path("name") String name, @Query("page") int page);

    @GET("movies")
    Call<MediaPage> getMovies(@Query("page") int page);

    /**
     * The int here is a page number; the getSeries(int, String) overload below requests
     * series/{id} instead and returns an Observable.
     */
    @GET("series")
    Call<MediaPage> getSeries(@Query("page") int page);

    @GET("anime")
    Call<MediaPage> getAnimes(@Query("page") int page);

    /**
     * The int id goes into the path as its decimal string, so 7 gives upcoming/7.
     */
    @GET("upcoming/{id}")
    Observable<Upcoming> getUpcomingDetails(@Path("id") int id, @Query("token") String token);

    // Series, seasons, episodes, anime

    @GET("series/{id}")
    Observable<CommentsResponse> getSeries(@Path("id") int id, @Query("key") String key);

    @GET("series/{id}/seasons")
    Observable<CommentsResponse> getSeasons(@Path("id") int id, @Query("key") String key);

    /**
     * Requests the same series/{id}/seasons URL as getSeasons, taking the id as a String instead
     * of an int.
     */
    @GET("series/{id}/seasons")
    Observable<CommentsResponse> getSerieSeasons(@Path("id") String showId, @Query("key") String apiKey);

    @GET("seasons/{id}/episodes")
    Observable<CommentsResponse> getSeasonEpisodes(@Path("id") String id, @Query("key") String key);

    /** One episode of a serie (as a list of one), as a watch-history entry plays it. */
    @GET("series/episode/{id}")
    Observable<CommentsResponse> getSerieEpisode(@Path("id") String id, @Query("key") String key);

    /** One episode of an anime (as a list of one), as a watch-history entry plays it. */
    @GET("anime/episode/{id}")
    Observable<CommentsResponse> getAnimeEpisode(@Path("id") String id, @Query("key") String key);

    /** The same request with the key first, as the callers pass it (Retrofit wants the path before the query). */
    default Observable<CommentsResponse> getEpisodes(String key, String id) {
        // Example: getEpisodes(k, "33") requests seasons/33/episodes?key=k.
        return getSeasonEpisodes(id, key);
    }

    /**
     * Related series here and anime data below send the token parameter rather than key.
     */
    @GET("series/{id}/related")
    Observable<CommentsResponse> getSerieRelateds(@Path("id") int id, @Query("token") String token);

    @GET("anime/{id}")
    Observable<CommentsResponse> getAnimeData(@Path("id") int id, @Query("token") String token);

    @GET("anime/{id}/seasons")
    Observable<CommentsResponse> getAnimeSeasons(@Path("id") String showId, @Query("key") String apiKey);

    /**
     * Series episode subtitles parse to SubtitlesResponse, while the anime path and both link
     * variants parse to StreamLink.
     */
    @GET("episodes/{id}/subtitles")
    Observable<SubtitlesResponse> getEpisodeSubtitles(@Path("id") String episodeId, @Query("key") String apiKey);

    @GET("anime/episodes/{id}/subtitles")
    Observable<StreamLink> getAnimeEpisodeSubtitles(@Path("id") String episodeId, @Query("key") String apiKey);

    /** An episode's subtitles as the player's automatic subtitles read them: the list of a stream link. */
    @GET("episodes/{id}/subtitles")
    Observable<StreamLink> getEpisodeSubtitleLink(@Path("id") String episodeId, @Query("key") String apiKey);

    @GET("anime/episodes/{id}/subtitles")
    Observable<StreamLink> getAnimeEpisodeSubtitleLink(@Path("id") String episodeId, @Query("key") String apiKey);

    /**
     * Stream lookups send the selected profile id rather than a key; a null profile leaves the
     * parameter off.
     */
    @GET("series/episodes/{id}/stream")
    Observable<MediaLink> getSerieStream(@Path("id") String id, @Query("profile") String profileId);

    @GET("anime/episodes/{id}/stream")
    Observable<MediaLink> getAnimeStream(@Path("id") String id, @Query("profile") String profileId);

    /**
     * Unlike the two episode streams above, a streaming channel comes back as a whole Media, not a
     * MediaLink.
     */
    @GET("streaming/{id}")
    Observable<Media> getStreamingMedia(@Path("id") String id, @Query("profile") String profileId);

    // Cast and credits

    @GET("cast/{id}")
    Observable<CastDetailsState> getCastDetails(@Path("id") int castId, @Query("key") String apiKey);

    /**
     * getCast and getCredits share media/{id}/credits: getCast fills it with a String and parses
     * CommentsResponse, getCredits with an int and parses CastDetailsResponse.
     */
    @GET("media/{id}/credits")
    Observable<CommentsResponse> getCast(@Path("id") String slug, @Query("key") String key);

    @GET("media/{id}/credits")
    Observable<CastDetailsResponse> getCredits(@Path("id") int id, @Query("key") String apiKey);

    @GET("series/{id}/credits")
    Observable<CastDetailsResponse> getSerieCredits(@Path("id") int id, @Query("key") String apiKey);

    // Subtitles search

    @GET("subtitles/search")
    Observable<List<SubtitleInfo>> searchSubtitles(@Query("tmdb") String tmdbId);

    @GET("subtitles/search")
    Observable<List<SubtitleInfo>> searchMovieSubtitles(@Query("tmdb") String tmdbId);

    /**
     * Adds episode and season to the tmdb id; all three are Strings, so any null one is dropped
     * from the URL.
     */
    @GET("subtitles/search")
    Observable<List<SubtitleInfo>> searchEpisodeSubtitles(@Query("episode") String episode,
            @Query("tmdb") String tmdbId, @Query("season") String season);

    // Resume points

    @GET("resume/{id}")
    Observable<Resume> getResume(@Path("id") String id, @Query("token") String token);

    /**
     * Same resume/{id} request as getResume, with the user token.
     */
    @GET("resume/{id}")
    Observable<Resume> getResumeById(@Path("id") String id, @Query("token") String token);

    /** The same request in the callers' order (Retrofit wants the path before the query). */
    default Observable<Resume> getEpisodeResume(String slug, int seasonNumber,
            String language, int episodeNumber, int typeId,
            int episodeId, String key) {
        // Example: getEpisodeResume("abc", 2, "en", 5, 1, 42, k) requests
        // resume/episode/42?slug=abc&season=2&lang=en&episode=5&type=1&key=k; the sixth argument
        // moves into the path.
        return getEpisodeResumeById(episodeId, slug, seasonNumber, language, episodeNumber, typeId, key);
    }

    /**
     * The int parameters are always written to the URL; only slug, language and key can be dropped
     * by passing null.
     */
    @GET("resume/episode/{id}")
    Observable<Resume> getEpisodeResumeById(@Path("id") int episodeId, @Query("slug") String slug,
            @Query("season") int seasonNumber, @Query("lang") String language,
            @Query("episode") int episodeNumber, @Query("type") int typeId, @Query("key") String key);

    /**
     * Everything, including the key, travels in the form body; the long position and duration are
     * written as decimal strings.
     */
    @FormUrlEncoded
    @POST("resume")
    Observable<Resume> saveResume(@Field("key") String apiKey, @Field("user_id") int userId,
            @Field("tmdb") String mediaId, @Field("window") int resumeWindow,
            @Field("position") long resumePosition, @Field("duration") long duration,
            @Field("profile") String profileId);

    // Comments and reports

    /** The comments on the title with the given id (the anime screen reloads its list by this). */
    @GET("media/{id}/comments")
    Observable<CommentsResponse> getComments(@Path("id") int id, @Query("token") String token);

    /**
     * Same comments request as getComments, but a Single, which emits the one parsed reply or an
     * error.
     */
    @GET("media/{id}/comments")
    Single<CommentsResponse> fetchComments(@Path("id") int id, @Query("token") String token);

    /** A comment on a series episode, from its row menu's comments dialog. */
    @FormUrlEncoded
    @POST("episodes/{id}/comments")
    Observable<Comment> postComment(@Field("comment") String comment, @Path("id") String id);

    /**
     * Title comments post the comment field to media/{id}/comments, while postComment and
     * addEpisodeComment post it to episodes/{id}/comments.
     */
    @FormUrlEncoded
    @POST("media/{id}/comments")
    Observable<Comment> addComment(@Field("comment") String comment, @Path("id") String id);

    @GET("episodes/{id}/comments")
    Observable<CommentsResponse> getEpisodeComments(@Path("id") int episodeId, @Query("key") String apiKey);

    @FormUrlEncoded
    @POST("episodes/{id}/comments")
    Observable<Comment> addEpisodeComment(@Field("comment") String comment, @Path("id") int episodeId);

    @FormUrlEncoded
    @POST("reports")
    Observable<Report> sendReport(@Field("id") String id, @Field("title") String title,
            @Field("message") String message);

    @FormUrlEncoded
    @POST("suggestions")
    Observable<Suggest> suggest(@Field("name") String name, @Field("message") String message);

    /**
     * Sends the same three form fields to reports as sendReport; the first argument goes out as
     * the id field.
     */
    @FormUrlEncoded
    @POST("reports")
    Observable<Report> report(@Field("id") String token, @Field("title") String title,
            @Field("message") String message);

    // Watchlist and favourites of the signed-in user

    @POST("watchlist/{id}")
    Observable<WatchlistResponse> addToWatchlist(@Path("id") String id);

    /**
     * Watchlist add, removal and check share watchlist/{id} through POST, DELETE and GET, with no
     * key or token parameter.
     */
    @DELETE("watchlist/{id}")
    Observable<WatchlistResponse> removeFromWatchlist(@Path("id") String id);

    @GET("watchlist/{id}")
    Single<WatchlistResponse> checkWatchlist(@Path("id") String id);

    /**
     * addFavorite, addFavoriteOnline and addFavoriteAnime build identical POST requests;
     * addBookmark below is the same POST with a token parameter.
     */
    @POST("favorites/{id}")
    Observable<WatchlistResponse> addFavorite(@Path("id") String id);

    @POST("favorites/{id}")
    Observable<WatchlistResponse> addFavoriteOnline(@Path("id") String id);

    @POST("favorites/{id}")
    Observable<WatchlistResponse> addFavoriteAnime(@Path("id") String id);

    @POST("favorites/{id}")
    Observable<WatchlistResponse> addBookmark(@Path("id") String id, @Query("token") String token);

    /**
     * Sends the same DELETE favorites/{id} request as deleteStreamingFavourite below.
     */
    @DELETE("favorites/{id}")
    Observable<WatchlistResponse> removeFavoriteOnline(@Path("id") String id);

    @DELETE("favorites/{id}")
    Observable<WatchlistResponse> deleteStreamingFavourite(@Path("id") String id);

    /**
     * Sends the same GET favorites/{id} request as isSerieFavoriteOnline below.
     */
    @GET("favorites/{id}")
    Observable<WatchlistResponse> checkFavorite(@Path("id") String id);

    @GET("favorites/{id}")
    Observable<WatchlistResponse> isSerieFavoriteOnline(@Path("id") String id);

    // Account

    @POST("account/email/resend")
    Call<MediaPage> fetchStatus();

    /**
     * This overload adds no Authorization header of its own; the overload below sets one per call.
     */
    @POST("account/logout")
    Observable<MediaPage> logout();

    /** The same logout for a session named when the call is made: a sign-out clears the stored token right after. */
    @POST("account/logout")
    Observable<MediaPage> logout(@Header("Authorization") String authorization);

    @POST("account/subscription/cancel")
    Observable<MediaPage> cancelSubscription();

    @POST("account/subscription/cancel-stripe")
    Observable<MediaPage> cancelStripeSubscription();

    /**
     * Written with its package because watchlist.WatchlistResponse already holds the simple name
     * here; checkAccessCode uses the same class.
     */
    @GET("account/subscription/paypal")
    Observable<app.model.status.WatchlistResponse> getPaypalSubscriptionStatus();

    @GET("account/subscription/stripe")
    Observable<SubscriptionState> getStripeSubscriptionStatus();

    /** The signed-in user's running subscriptions, by plan name: empty without one. */
    @GET("account/subscriptions")
    Observable<List<String>> checkSubscription();

    /**
     * Form fields map planId to pack_id, transactionId to transaction_id, planName to pack_name,
     * planDuration to pack_duration and paymentMethod to payment_method.
     */
    @FormUrlEncoded
    @POST("account/subscribe")
    Call<MediaPage> subscribe(@Field("pack_id") String planId, @Field("transaction_id") String transactionId,
                              @Field("pack_name") String planName, @Field("pack_duration") String planDuration,
                              @Field("payment_method") String paymentMethod);

    @GET("purchase/verify/{code}")
    Observable<Purchase> verify(@Path("code") String purchaseCode);

    // Sign-in, registration, profile and plans

    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    /**
     * Posts name, email and password and parses the same LoginResponse as login.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<LoginResponse> register(@Field("name") String name, @Field("email") String email,
            @Field("password") String password);

    @GET("user")
    Observable<MediaPage> getUserDetail();

    /**
     * GET user reads the profile, and POST user sends name, email and password as form fields;
     * both parse to MediaPage.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<MediaPage> updateUser(@Field("name") String name, @Field("email") String email,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("access-code")
    Observable<app.model.status.WatchlistResponse> checkAccessCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("password/email")
    Observable<MediaPage> forgotPassword(@Field("email") String email);

    /**
     * The reset token is sent as a form field here, not as the token query parameter used
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Observable<MediaPage> resetPassword(@Field("token") String token, @Field("email") String email,
            @Field("password") String password);

    @GET("watchlist")
    Observable<MediaPage> getWatchlist();

    @GET("plans")
    Observable<CommentsResponse> getPlans();

    @GET("languages")
    Observable<List<Language>> getLanguages();

    @GET("upcoming")
    Observable<CommentsResponse> getUpcoming(@Query("key") String apiKey);

    /**
     * Upcoming and related titles use the key parameter, while getSerieRelateds above uses token.
     */
    @GET("media/{id}/related")
    Observable<CommentsResponse> getRelateds(@Path("id") int id, @Query("key") String apiKey);

    /**
     * The response type carries its package because settings.Settings is not imported.
     */
    @GET("settings")
    Observable<settings.Settings> getSettings(@Query("key") String apiKey);
}
