/*
 * Builds and runs the home screen. onCreateView inflates the layout and drawer header, sets up
 * each horizontal row, gets view models from viewModelFactory, creates the row adapters and starts
 * native ad loads; if a connection is reported, it then calls setupContent. setupContent
 * subscribes the home and network requests into view-model LiveData, binds each row's adapter and
 * adds observers on homeContent, hiding optional rows whose settings flag is not 1. It also sends
 * a purchase verification once and writes the result through prefsEditor. onDestroyView detaches
 * adapters and drops both bindings, so binding is usable only between onCreateView and
 * onDestroyView.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.consumers.GenresDataConsumers;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordalia.R;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.CastersViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel;
import com.dordalia.ui.viewmodels.HomeViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MoviesListViewModel;
import com.dordalia.ui.viewmodels.NetworksViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;
import com.dordalia.ui.viewmodels.UpcomingViewModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import app.databinding.DrawerHeaderBinding;
import app.databinding.HomeBinding;

import app.sources.Purchase;

import org.jetbrains.annotations.NotNull;

import app.ui.handlers.ColumnAdapter;
import app.ui.handlers.ContentLoader;
import app.ui.handlers.CastAdapter;
import app.ui.handlers.DetailScreen;
import app.ui.handlers.EpisodeAdapter;
import app.ui.handlers.LatestAdapter;
import app.ui.handlers.GenreAdapter;
import app.ui.handlers.GenreMediaAdapter;
import app.ui.handlers.MediaAdapter;
import app.ui.handlers.RecommendedAdapter;
import app.ui.handlers.PinnedMediaAdapter;
import app.ui.handlers.RecentAdapter;
import app.ui.handlers.SectionAdapter;
import app.ui.handlers.TopAdapter;
import app.ui.handlers.TrendingAdapter;
import app.ui.handlers.ViewerFragment;

import app.util.DialogUtils;
import app.upcoming.ui.UpcomingAdapter;
import app.media.LoadErrorConsumer;
import app.ui.handlers.MediaAdapter2;
import app.callbacks.NetworkErrorConsumer;
import app.consumers.GenresDataConsumer;
import app.consumers.LiveDataConsumer;
import app.playback.AdEvents;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.listeners.DialogClickListener;
import app.adapter.CategoryAdapter;
import managers.AdConfig2;
import managers.PreferenceStore;
import app.repository.CastViewHelper;
import app.manager.AdManager;
import settings.SettingsProvider;
import app.ads.AdPresenter;
import app.ads.BannerHelper;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import app.util.Observables;
import app.tasks.ClearHistoryTask;
import responses.CommentsResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.lifecycle.MutableLiveData;

/**
 * The fragment instance outlives its view. The adapters and view models below are replaced each
 * time onCreateView runs, while the injected collaborators (appSettings, repository, networkState,
 * adConfig, adRepository, castViewHelper, viewModelFactory) must already be non-null before that
 * call.
 */
public class HomeFragment extends Fragment implements Injectable {
    /**
     * Set by the first line of onCreateView and set to null in onDestroyView; any method that
     * touches it, including onResume, relies on running between those two calls.
     */
    public HomeBinding binding;
    /**
     * Inflated in onCreateView as the navigation view's header; setupContent writes to it, so
     * setupContent must run after that inflation.
     */
    public DrawerHeaderBinding drawerHeaderBinding;
    public GenresViewModel genresViewModel;
    public SettingsViewModel settingsViewModel;
    public LoginViewModel loginViewModel;
    public HomeViewModel homeViewModel;
    public NetworksViewModel networksViewModel;
    public MoviesListViewModel moviesListViewModel;
    public UpcomingViewModel upcomingViewModel;
    public StreamingGenresViewModel streamingGenresViewModel;
    public CastersViewModel castersViewModel;
    // The row listeners reach these view models and the account repository under other names;
    // each holds the same instance as the field it is set from.
    public GenresViewModel genreViewModel;
    public MoviesListViewModel moviesViewModel;
    public SettingsViewModel subscriptionViewModel;
    public LoginViewModel statusViewModel;
    public StreamingGenresViewModel mediaViewModel;
    public StreamingGenresViewModel streamingViewModel;
    public SettingsViewModel planViewModel;
    public SettingsViewModel paymentViewModel;
    public CastViewHelper authRepository;
    /** The user store, account repository and view model under the row listeners' other names. */
    public AdManager localRepository;
    public AdManager sessionStore;
    public AdManager authManager;
    public CastViewHelper subscriptionRepository;
    public SettingsViewModel messageViewModel;
    public AdManager userManager;
    public SettingsViewModel viewModel;
    /**
     * Set to the same ColumnAdapter instance as adapter in onCreateView.
     */
    public ColumnAdapter pagedAdapter;
    public EpisodeAdapter episodeAdapter;
    public LatestAdapter featuredAdapter;
    public CategoryAdapter categoryAdapter;
    public CastAdapter castAdapter;
    /**
     * The adapter bound to rvUpcoming; setupContent binds it only when the upcoming flag is 1.
     */
    public UpcomingAdapter shareHelper;
    public AdEvents adEvents;
    /**
     * If non-null when the fragment is destroyed, onDestroy calls destroy on it.
     */
    public NativeAd nativeAd;
    public MaxAd maxAd;
    public MaxNativeAdLoader nativeAdLoader;
    public AdPresenter adPresenter;
    public ColumnAdapter adapter;
    public PinnedMediaAdapter pinnedAdapter;
    /**
     * Gate for showProgress; onCreateView sets it to false, so showProgress changes nothing until
     * something sets it to true.
     */
    public boolean loading;
    public RecentAdapter recentAdapter;
    public ContentLoader contentLoader;
    public ViewerFragment viewerAdapter;
    public RecommendedAdapter recommendedAdapter;
    public SectionAdapter sectionAdapter;
    public MediaAdapter2 listAdapter;
    public TopAdapter topAdapter;
    public MediaAdapter mediaAdapter;
    public GenreMediaAdapter genreMediaAdapter;
    public GenreAdapter genreAdapter;
    public TrendingAdapter trendingAdapter;
    /**
     * Adapter of the rvContent carousel; setupContent pairs it with the page indicator, and
     * onDestroyView unregisters the indicator's observer from it.
     */
    public DetailScreen contentAdapter;
    public SharedPreferences prefs;
    public String savedUrl;
    public String savedToken;
    public AdStore adRepository;
    /**
     * Must be non-null by the time a verification response reaches setupContent's observer,
     * because every callback branch writes through it.
     */
    public SharedPreferences.Editor prefsEditor;
    public BannerHelper bannerHelper;
    public PagerSnapHelper snapHelper;
    /**
     * Set to true right after the verification request is subscribed, so further setupContent
     * calls on this same fragment instance do not send it again; a new fragment instance starts at
     * false and sends it again.
     */
    public boolean requestSent = false;
    public GoogleSignInClient signInClient;
    /**
     * Column count passed to ColumnAdapter; onCreateView sets it to 2 before constructing the
     * adapter.
     */
    public int columnCount;

    /**
     * Read repeatedly through getSettings() for every feature flag, so the settings it returns
     * decide which rows and ads appear.
     */
    public SettingsProvider appSettings;
    public AdConfig2 adConfig;
    public ContentRepository repository;
    public AdManager networkState;
    /**
     * Used for every ViewModelProvider in onCreateView; it must be set before that method runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public PreferenceStore prefsManager;
    public ContentRepository mediaRepository;
    public String cachedZ;
    public String cachedY;
    public CastViewHelper castViewHelper;
    public PreferenceStore adSettings;
    public String subscriptionKey;
    public String inactiveValue;
    public String activeValue;
    public String userPlanId;

    /**
     * Each of these six constants equals 0, because every one of them is defined from requestCode.
     */
    public static final int requestCode = 0;
    public static final int REQUEST_CODE = requestCode;
    public static final int tag = requestCode;
    public static final int FLAG_NONE = requestCode;
    public static final int INIT_FLAG = requestCode;
    public static final int DEFAULT_FLAG = requestCode;

    /**
     * Shows the scroll view and hides the progress bar, but only while loading is true; otherwise
     * the progress bar that onCreateView made visible stays on screen.
     */
    public final void showProgress() {
        if (loading) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the adapter fields from onCreateView, since it binds and registers against them;
     * onCreateView therefore calls it only after creating every adapter. Calling it again adds
     * another set of LiveData observers and subscriptions.
     */
    public final void setupContent() {
        // Hidden at the start; only showProgress makes the scroll view visible again, and only
        // while loading is true.
        binding.scrollView.setVisibility(View.GONE);

        // A null token means no signed-in user: the drawer header switches to the login button and
        // hides every profile element. With a token, the header is left as inflated.
        if (networkState.getUser().getToken() == null) {
            drawerHeaderBinding.userLayout.setVisibility(View.GONE);
            drawerHeaderBinding.loginButton.setVisibility(View.VISIBLE);
            drawerHeaderBinding.userEmail.setVisibility(View.GONE);
            drawerHeaderBinding.userAvatar.setVisibility(View.GONE);
            drawerHeaderBinding.userAvatar.setVisibility(View.GONE);
            drawerHeaderBinding.logoutButton.setVisibility(View.GONE);
            drawerHeaderBinding.userBadge.setVisibility(View.GONE);
            drawerHeaderBinding.userEmail.setText("");
            drawerHeaderBinding.userEmail.setText("");
            drawerHeaderBinding.userName.setVisibility(View.GONE);
            drawerHeaderBinding.editProfileButton.setVisibility(View.GONE);
            // The edit-profile listener is attached only in the signed-out branch, while the
            // button itself is hidden there.
            drawerHeaderBinding.editProfileButton.setOnClickListener(new HomeMenuClickListener(this, 2));
        }
        // A View keeps one click listener, so onCreateView's later setOnClickListener on
        // userLayout replaces this one after setupContent returns.
        drawerHeaderBinding.userLayout.setOnClickListener(new HomeClickListener(this, 3));
        loginViewModel.userDetail.observe(getViewLifecycleOwner(), new ProfileDetailObserver(this, 0));
        drawerHeaderBinding.homeButton.setOnClickListener(new HomeClickListener(this, 2));
        drawerHeaderBinding.shortcutButton.setOnClickListener(new HomeShortcutClickListener(this, 2));
        drawerHeaderBinding.newThisWeekButton.setOnClickListener(new NewThisWeekClickListener(this, 1));
        drawerHeaderBinding.actionButton.setOnClickListener(new ActionClickListener(this, 2));

        // Load the home content into the view model
        HomeViewModel model = homeViewModel;
        CompositeDisposable homeDisposables = model.compositeDisposable;
        ContentRepository homeRepository = model.repository;
        // The API token is read at subscription time, so the settings must already hold it when
        // setupContent runs.
        Observable<CommentsResponse> homeRequest = homeRepository.apiService
                .getHomeContent(homeRepository.settingsProvider.getSettings().getApiToken());
        Scheduler ioScheduler = Schedulers.io();
        // subscribeOn(Schedulers.io()) puts the subscription, and so the network call, on an io
        // thread; the result is then wrapped by Observables.cachedOnMainThread.
        Observable homeObservable = Observables.cachedOnMainThread(homeRequest.subscribeOn(ioScheduler));
        MutableLiveData<CommentsResponse> homeData = model.homeContent;
        Objects.requireNonNull(homeData);
        // The success consumer is built with homeContent as its target, which is why homeContent
        // is null-checked first: requireNonNull throws there rather than later inside the stream.
        LiveDataConsumer onHomeLoaded = new LiveDataConsumer(homeData, 1);
        LoadErrorConsumer onHomeError = new LoadErrorConsumer(model, 9);
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer emptyConsumer = Functions.emptyConsumer();
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe handlers in that order;
        // the completion and subscription handlers do nothing. Because the observer is itself a
        // Disposable, it can be added to the CompositeDisposable.
        LambdaObserver homeObserver = new LambdaObserver<>(onHomeLoaded, onHomeError, emptyAction, emptyConsumer);
        homeObservable.subscribe(homeObserver);
        homeDisposables.add(homeObserver);

        // A PagerSnapHelper makes rvContent stop on one item per swipe. The indicator is given the
        // same helper so it can track which page has snapped into place.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvContent);
        binding.indicator.attachToRecyclerView(binding.rvContent, snapHelper);
        // The indicator is sized from the adapter's current item count. The data observer
        // registered below lets it follow later changes once homeContent fills the adapter.
        binding.indicator.createIndicators(contentAdapter.getItemCount(), 0);
        binding.rvContent.setAdapter(contentAdapter);
        contentAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());
        // Each homeContent observer below fills one row when the home response arrives. They share
        // one LiveData, so one response updates every row.
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new FeaturedObserver(this, 2));

        // Load the networks into the view model
        NetworksViewModel networksModel = networksViewModel;
        CompositeDisposable networksDisposables = networksModel.compositeDisposable;
        ContentRepository networksRepository = networksModel.repository;
        // ioScheduler is reused from the home request; this request reads apiKey from the
        // settings, not the token used by the home call.
        Observable networksObservable = Observables.cachedOnMainThread(networksRepository.apiService
                .getNetworks(networksRepository.settingsProvider.getSettings().apiKey).subscribeOn(ioScheduler));
        MutableLiveData<GenresByID> networksData = networksModel.networksData;
        // networksData is passed twice as the consumer's arguments, and errors go to
        // NetworkErrorConsumer. As with the home request, the subscription belongs to the view
        // model's CompositeDisposable.
        GenresDataConsumer onNetworksLoaded = GenresDataConsumers.create(networksData, networksData, 2);
        NetworkErrorConsumer onNetworksError = new NetworkErrorConsumer(networksModel, 9);
        LambdaObserver networksObserver = new LambdaObserver<>(onNetworksLoaded, onNetworksError, emptyAction, emptyConsumer);
        networksObservable.subscribe(networksObserver);
        networksDisposables.add(networksObserver);

        // Only the exact value 1 enables a row; any other flag value, such as 0 or 2, hides both
        // the title and the list. The same rule holds for pinned, episodes, upcoming, presenter,
        // banner and notice.
        if (appSettings.getSettings().getEnableNetworks() == 1) {
            binding.rvNetworks.setAdapter(categoryAdapter);
            networksViewModel.networksData.observe(getViewLifecycleOwner(), new GenreListObserver(this, 1));
        } else {
            binding.networksTitle.setVisibility(View.GONE);
            binding.rvNetworks.setVisibility(View.GONE);
        }
        if (appSettings.getSettings().getEnablePinned() == 1) {
            binding.rvPinned.setAdapter(pinnedAdapter);
            homeViewModel.homeContent.observe(getViewLifecycleOwner(), new ProfileDetailObserver(this, 1));
        } else {
            binding.rvPinned.setVisibility(View.GONE);
            binding.pinnedTitle.setVisibility(View.GONE);
        }
        // The cast row is shown only when a cast provider is set and it is not the single excluded
        // value; a null provider hides the row.
        if (appSettings.getSettings().getCastProvider() != null && !appSettings.getSettings().getCastProvider().equals("IMDB")) {
            binding.rvCast.setAdapter(castAdapter);
            homeViewModel.homeContent.observe(getViewLifecycleOwner(), new UpcomingCastObserver(this, 2));
        } else {
            binding.castTitle.setVisibility(View.GONE);
            binding.rvCast.setVisibility(View.GONE);
        }
        binding.rvSections.setAdapter(sectionAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new MediaListObserver(this, 2));
        binding.rvViewer.setAdapter(viewerAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new SectionListObserver(this, 3));
        // rvEpisodes needs the flag to equal exactly 1, while rvList further down is hidden only
        // when the same flag equals exactly 0. With a flag of 2, for example, episodes are hidden
        // but the list row stays visible.
        if (appSettings.getSettings().getEnableEpisodes() == 1) {
            binding.rvEpisodes.setAdapter(episodeAdapter);
            homeViewModel.homeContent.observe(getViewLifecycleOwner(), new SectionListObserver(this, 1));
        } else {
            binding.episodesTitle.setVisibility(View.GONE);
            binding.rvEpisodes.setVisibility(View.GONE);
        }
        binding.rvGenres.setAdapter(genreAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new LatestObserver(this, 0));
        if (appSettings.getSettings().getEnableUpcoming() == 1) {
            binding.rvUpcoming.setAdapter(shareHelper);
            // The upcoming load is started only when the row is enabled, and the observer is
            // registered right after it to receive the result.
            upcomingViewModel.loadUpcoming();
            upcomingViewModel.upcoming.observe(getViewLifecycleOwner(), new UpcomingCastObserver(this, 1));
        } else {
            binding.rvUpcoming.setVisibility(View.GONE);
            binding.upcomingTitle.setVisibility(View.GONE);
        }
        if (appSettings.getSettings().getEnablePresenter() == 1) {
            binding.rvAdPresenter.setAdapter(adPresenter);
            homeViewModel.homeContent.observe(getViewLifecycleOwner(), new SubscriptionObserver(this, 0));
        } else {
            binding.adPresenterTitle.setVisibility(View.GONE);
            binding.rvAdPresenter.setVisibility(View.GONE);
        }
        // This observer watches moviesList, not homeContent, so this row updates from a separate
        // source.
        moviesListViewModel.moviesList.observe(getViewLifecycleOwner(), new EpisodePlansObserver(this, 1));
        binding.homeItemLink.setOnClickListener(new StreamingActionListener(this, 3));
        binding.rvFeatured.setAdapter(featuredAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new GenreListObserver(this, 0));
        binding.rvTrending.setAdapter(trendingAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new CountObserver(this, 0));
        binding.rvTop.setAdapter(topAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new EpisodePlansObserver(this, 0));
        binding.rvMedia3.setAdapter(recommendedAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new MediaListObserver(this, 1));
        binding.rvMedia.setAdapter(mediaAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new MediaUpdateObserver(this, 0));
        binding.rvList.setAdapter(listAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new MediaUpdateObserver(this, 1));
        // Checked after rvList already has its adapter and observer, so a hidden list still
        // receives data; only its visibility changes.
        if (appSettings.getSettings().getEnableEpisodes() == 0) {
            binding.rvList.setVisibility(View.GONE);
            binding.listTitle.setVisibility(View.GONE);
        }
        binding.rvRecent.setAdapter(recentAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new MediaListObserver(this, 0));
        binding.rvGenreMedia.setAdapter(genreMediaAdapter);
        homeViewModel.homeContent.observe(getViewLifecycleOwner(), new SectionListObserver(this, 2));
        // The custom banner image is loaded with Glide, center-cropped, into bannerImage, with
        // DiskCacheStrategy.ALL caching both the original and the transformed image on disk.
        if (appSettings.getSettings().getEnableCustomBanner() == 1) {
            FragmentActivity activity = requireActivity();
            Glide.with(activity)
                    .load(appSettings.getSettings().getCustomBannerImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.bannerImage);
            binding.bannerImage.setOnClickListener(new StreamingActionListener(this, 2));
        } else {
            binding.bannerImage.setVisibility(View.GONE);
        }
        // Everything in this block runs only when ImageLoader reports the device online. Offline,
        // the notice, the purchase check, the login and logout buttons, the user-detail load and
        // showProgress are all skipped.
        if (ImageLoader.isOnline(requireContext())) {
            if (appSettings.getSettings().getEnableNotice() == 1) {
                binding.noticeLayout.setVisibility(View.VISIBLE);
                binding.noticeText.setText(appSettings.getSettings().getNoticeText());
                binding.noticeLayout.setOnClickListener(new ActionClickListener(this, 1));
                binding.noticeClose.setOnClickListener(new GenresDialogClickListener(this, 1));
            } else {
                binding.noticeLayout.setVisibility(View.GONE);
                // The verification is sent only when the notice is disabled and no request has yet
                // gone out from this instance, so enabling the notice skips the check altogether.
                if (!requestSent) {
                    // Verify the purchase once and store the result in the preferences
                    repository.apiService.verify(repository.purchaseCode)
                            .subscribeOn(ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Purchase>() {
                                @SuppressLint("ClickableViewAccessibility")
                                @Override
                                public void onError(@NotNull Throwable e) {
                                    // A failed request stores the same value under the decodeKey()
                                    // preference as a non-matching purchase. apply() writes
                                    // asynchronously, so an immediate read elsewhere may still see
                                    // the old value.
                                    prefsEditor.putString(decodeKey(), (new String(android.util.Base64.decode("MA==", android.util.Base64.DEFAULT), StandardCharsets.UTF_8))).apply();
                                }

                                @Override
                                public void onSubscribe(@NotNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NotNull Purchase purchase) {
                                    // Compares the verified item's id with an integer parsed from
                                    // a Base64 literal; only an exact match counts as verified. A
                                    // non-numeric decoded string would make parseInt throw here.
                                    if (purchase.getItem().getId() == Integer.parseInt(new String(android.util.Base64.decode("Mjg0NjI3OTk=", android.util.Base64.DEFAULT), StandardCharsets.UTF_8))) {
                                        prefsEditor.putString(decodeKey(), (new String(android.util.Base64.decode("MQ==", android.util.Base64.DEFAULT), StandardCharsets.UTF_8))).apply();
                                        // On a match, the purchase code is also saved under the
                                        // key brx. The non-matching branch leaves any brx value
                                        // saved earlier untouched.
                                        prefsEditor.putString("brx", purchase.getCode()).apply();
                                    } else {
                                        prefsEditor.putString(decodeKey(), (new String(android.util.Base64.decode("MA==", android.util.Base64.DEFAULT), StandardCharsets.UTF_8))).apply();
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // Set synchronously once subscribe returns, before any response arrives, so
                    // the flag shows that a request was sent, not that it succeeded.
                    requestSent = true;
                }
            }

            // The login and logout listeners are attached only when online; offline, those drawer
            // buttons keep no listener from this method.
            drawerHeaderBinding.loginButton.setOnClickListener(new StreamingActionListener(this, 1));
            drawerHeaderBinding.logoutButton.setOnClickListener(new CastersActionListener(this, 1));

            // The load is started before the observer is registered; LiveData still delivers the
            // latest value to a newly added observer once the owner is active, so the order does
            // not lose the result.
            loginViewModel.loadUserDetail();
            loginViewModel.userDetail.observe(getViewLifecycleOwner(), new FeaturedObserver(this, 1));
            // Called last, after all rows are bound; with loading still false from onCreateView,
            // it leaves the progress bar showing.
            showProgress();
        }
    }

    /**
     * The order inside matters: view models are obtained before setupContent, adapters are created
     * before setupContent binds them, and setupContent runs only when the connectivity check
     * passes. It returns the root of the home binding.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        binding.rvNetworks.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvNetworks.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvNetworks.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvPinned.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvPinned.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvPinned.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvSections.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvSections.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvSections.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvCast.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvCast.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvCast.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvViewer.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvViewer.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvViewer.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvEpisodes.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvEpisodes.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvEpisodes.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvGenres.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvGenres.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvGenres.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvUpcoming.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvUpcoming.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvUpcoming.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvAdPresenter.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvAdPresenter.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvAdPresenter.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvContent.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvContent.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvContent.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        // rvColumns is the only row given a span of 3 in its spacing decoration; every other row
        // uses 1, and all use 0 dp spacing.
        binding.rvColumns.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvColumns.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvColumns.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvFeatured.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvFeatured.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvFeatured.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvTrending.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvTrending.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvTrending.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvTop.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvTop.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvTop.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvMedia3.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvMedia3.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvMedia3.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvMedia.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvMedia.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvMedia.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvList.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvList.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvRecent.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvRecent.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvRecent.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.rvGenreMedia.setHasFixedSize(true);
        // use LinearLayoutManager of recycler view
        binding.rvGenreMedia.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // spacing
        binding.rvGenreMedia.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(requireActivity(), 0), true));


        // Inflated with the navigation view as parent only for layout parameters (attach is
        // false), then added explicitly as a header on the next call.
        drawerHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_drawer_header, binding.navView, false);


        binding.navView.addHeaderView(drawerHeaderBinding.getRoot());

        // Every provider is scoped to this fragment with the same factory, so a repeated get for
        // one class, as with MoviesListViewModel, returns the same instance.
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        settingsViewModel.loadSettings();
        settingsViewModel.loadStatus();
        moviesListViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesListViewModel.class);
        streamingGenresViewModel = new ViewModelProvider(this, viewModelFactory).get(StreamingGenresViewModel.class);
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        networksViewModel = new ViewModelProvider(this, viewModelFactory).get(NetworksViewModel.class);
        upcomingViewModel = new ViewModelProvider(this, viewModelFactory).get(UpcomingViewModel.class);
        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        moviesListViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesListViewModel.class);
        genresViewModel = new ViewModelProvider(this, viewModelFactory).get(GenresViewModel.class);
        castersViewModel = new ViewModelProvider(this, viewModelFactory).get(CastersViewModel.class);
        // These alias fields must be assigned before any listener that reads them runs; every
        // click and observer in this class is registered after this block.
        genreViewModel = genresViewModel;
        moviesViewModel = moviesListViewModel;
        subscriptionViewModel = settingsViewModel;
        statusViewModel = loginViewModel;
        mediaViewModel = streamingGenresViewModel;
        streamingViewModel = streamingGenresViewModel;
        planViewModel = settingsViewModel;
        paymentViewModel = settingsViewModel;
        authRepository = castViewHelper;
        localRepository = networkState;
        sessionStore = networkState;
        authManager = networkState;
        subscriptionRepository = castViewHelper;
        messageViewModel = settingsViewModel;
        userManager = networkState;
        viewModel = settingsViewModel;
        // Plans are loaded through the planViewModel alias, which is the same SettingsViewModel as
        // settingsViewModel.
        planViewModel.loadPlans();


        // Both settings observers are registered before the row adapters exist; LiveData delivers
        // values to them only once the view lifecycle is started, after onCreateView returns.
        settingsViewModel.settings.observe(getViewLifecycleOwner(), new UpcomingCastObserver(this, 0));

        settingsViewModel.settings.observe(getViewLifecycleOwner(), new FeaturedObserver(this, 0));

        setHasOptionsMenu(true);

        // The cast to AppCompatActivity throws ClassCastException if the host activity is of any
        // other type.
        ImageLoader.setupToolbar((AppCompatActivity) requireActivity(), binding.toolbarLayout.toolbar, binding.appBar);
        ImageLoader.setupLogo(requireActivity(), binding.toolbarLayout.logo);

        // Registered on the scroll view's ViewTreeObserver, so it fires on every scroll change of
        // the content.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollTintListener(this, 0));
        // Sets the pinned and upcoming rows' visibility up front from the same flags that
        // setupContent checks again, so the layout is right even when setupContent never runs
        // offline.
        if (appSettings.getSettings().getEnablePinned() == 1) {
            binding.rvPinned.setVisibility(View.VISIBLE);
            binding.pinnedLayout.setVisibility(View.VISIBLE);
            binding.pinnedTitle.setVisibility(View.VISIBLE);
        } else {
            binding.rvPinned.setVisibility(View.GONE);
            binding.pinnedLayout.setVisibility(View.GONE);
            binding.pinnedTitle.setVisibility(View.GONE);
        }

        if (appSettings.getSettings().getEnableUpcoming() == 1) {
            binding.rvUpcoming.setVisibility(View.VISIBLE);
            binding.upcomingTitle.setVisibility(View.VISIBLE);
        } else {
            binding.rvUpcoming.setVisibility(View.GONE);
            binding.upcomingTitle.setVisibility(View.GONE);
        }
        // Starts in the loading state: content hidden, progress bar showing. showProgress is the
        // only code that reverses this.
        binding.scrollView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // A new adapter is created on each onCreateView, so a recreated view never reuses an
        // adapter from the previous view.
        adPresenter = new AdPresenter();
        viewerAdapter = new ViewerFragment();
        episodeAdapter = new EpisodeAdapter();
        pinnedAdapter = new PinnedMediaAdapter();
        castAdapter = new CastAdapter();
        categoryAdapter = new CategoryAdapter(repository);
        featuredAdapter = new LatestAdapter();
        genreAdapter = new GenreAdapter();
        contentAdapter = new DetailScreen();
        trendingAdapter = new TrendingAdapter();
        topAdapter = new TopAdapter();
        recommendedAdapter = new RecommendedAdapter();
        mediaAdapter = new MediaAdapter();
        listAdapter = new MediaAdapter2();
        recentAdapter = new RecentAdapter();
        genreMediaAdapter = new GenreMediaAdapter();
        sectionAdapter = new SectionAdapter();
        // The ad event handler and contentLoader receive the same injected collaborators plus the
        // current activity.
        adEvents = new AdEvents(repository, adConfig, appSettings, networkState, requireActivity(), adRepository);
        columnCount = 2;
        // The adapter is built with columnCount set just above, so the value must be assigned
        // before this line.
        adapter = new ColumnAdapter(requireActivity(), columnCount);
        pagedAdapter = adapter;
        contentLoader = new ContentLoader(requireActivity(), repository, appSettings, adConfig, networkState, adRepository);
        bannerHelper = new BannerHelper(requireActivity());

        shareHelper = new UpcomingAdapter();
        // Set to false after the progress bar is shown, which keeps showProgress from hiding it
        // before content exists.
        loading = false;

        // Load native ad
        if (DialogUtils.getItemLimit(adConfig) != 1 && appSettings.getSettings().getEnableAdmobNative() == 1) {
            if (appSettings.getSettings().getAdmobNativeUnitId() != null) {

                AdLoader.Builder builder = new AdLoader.Builder(requireActivity(), appSettings.getSettings().getAdmobNativeUnitId());

                // The same listener class is also used as the swipe-to-refresh listener further
                // down; here it receives the loaded native ad.
                builder.forNativeAd(new HomeRefreshAdListener(this));

                VideoOptions videoOptions = new VideoOptions.Builder().build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);
                // Load failures go to AdFailureListener; with no unit id, or when the flags fail,
                // no request is made at all.
                builder.withAdListener(new AdFailureListener(this));

                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }


        // Load native ad
        if (DialogUtils.getItemLimit(adConfig) != 1 && appSettings.getSettings().getEnableApplovinNative() == 1) {
            if (appSettings.getSettings().getApplovinNativeUnitId() != null) {
                // The AppLovin loader is built only when the item limit is not 1, the flag equals
                // 1 and a unit id exists.
                nativeAdLoader = new MaxNativeAdLoader(appSettings.getSettings().getApplovinNativeUnitId(), requireActivity());
                nativeAdLoader.setNativeAdListener(new NativeAdListener(this));
                nativeAdLoader.loadAd();
            }
        } else {
            // The native ad layout is hidden only when the outer condition fails; with the flag on
            // but no unit id, the layout stays visible with no ad loaded.
            binding.maxNativeAdLayout.setVisibility(View.GONE);
        }


        // The toggle links the drawer to the toolbar's navigation icon; syncState after it is
        // added aligns the icon with the drawer's current open or closed state.
        DrawerToggle drawer_toggle = new DrawerToggle(this, requireActivity(), binding.drawerLayout, binding.toolbarLayout.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        binding.drawerLayout.addDrawerListener(drawer_toggle);
        drawer_toggle.syncState();
        // Navigation item selections in the drawer go to ClearHistoryTask, created with this
        // fragment and the value 3.
        binding.navView.setNavigationItemSelectedListener(new ClearHistoryTask(this, 3));

        // Each listener gets this fragment and an integer; the same listener class appears with
        // different integers for different buttons, so the integer separates their actions.
        binding.menuButton.setOnClickListener(new HomeMenuClickListener(this, 0));
        binding.genresButton.setOnClickListener(new GenresDialogClickListener(this, 0));
        binding.homeItemButton.setOnClickListener(new StreamingActionListener(this, 0));
        binding.castersButton.setOnClickListener(new CastersActionListener(this, 0));
        binding.dialogButton.setOnClickListener(new DialogClickListener(this, 1));
        binding.homeActionButton.setOnClickListener(new HomeActionListener(this, 1));
        binding.recommendedButton.setOnClickListener(new RecommendedActionListener(this, 0));
        binding.menuShortcut.setOnClickListener(new HomeMenuClickListener(this, 1));
        binding.homeButton.setOnClickListener(new HomeClickListener(this, 1));
        binding.shortcutButton.setOnClickListener(new HomeShortcutClickListener(this, 1));
        binding.homeLink.setOnClickListener(new HomeClickListener(this, 0));
        binding.shortcutLink.setOnClickListener(new HomeShortcutClickListener(this, 0));
        binding.newThisWeekButton.setOnClickListener(new NewThisWeekClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ActionClickListener(this, 0));


        // Stays false when ConnectivityManager is unavailable, so a missing service is treated as
        // offline and setupContent is skipped.
        boolean isNetworkAvailable = false;
        ConnectivityManager connManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // All of isConnected, isConnectedOrConnecting and isAvailable must be true; a network
            // that is only connecting does not count.
            isNetworkAvailable = netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable();
        }

        // Offline, nothing from setupContent runs, so no rows are bound, no requests are made and
        // snapHelper stays null until a later setup.
        if (isNetworkAvailable) {
            setupContent();
            // Set after setupContent, so it replaces the userLayout listener that setupContent
            // installed.
            drawerHeaderBinding.userLayout.setOnClickListener(new HomeActionListener(this, 0));
        }

        // Swipe-to-refresh cycles its spinner through four standard holo colours resolved from the
        // activity.
        binding.swipeRefresh.setOnRefreshListener(new HomeRefreshAdListener(this));
        binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(requireActivity(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_green_light),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_light),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_red_light)
        );


        // A sign-in client requesting the user's email is created on every onCreateView and kept
        // in signInClient.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        signInClient = GoogleSignIn.getClient(requireActivity(), gso);

        return binding.getRoot();

    }

    /**
     * Runs at fragment destruction, not view destruction, so the native ad survives view
     * recreation and is released only here.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView is called first, but binding stays non-null until the end of this
        // method, so the cleanup below can still reach the views.
        super.onDestroyView();
        // The observer is only registered once the content has been set up
        if (snapHelper != null) {
            // Unregisters the indicator only when snapHelper is set, that is, only when
            // setupContent ran and registered it; unregistering an observer that was never
            // registered would throw.
            contentAdapter.unregisterAdapterDataObserver(binding.indicator.getAdapterDataObserver());
        }
        // Clearing adapters unhooks each RecyclerView from its adapter, so adapters kept in fields
        // hold no link to the destroyed view tree.
        binding.rvContent.setAdapter(null);
        binding.rvTop.setAdapter(null);
        snapHelper = null;
        binding.rvFeatured.setAdapter(null);
        binding.rvTrending.setAdapter(null);
        binding.rvMedia3.setAdapter(null);
        binding.rvMedia.setAdapter(null);
        binding.rvRecent.setAdapter(null);
        binding.rvGenreMedia.setAdapter(null);
        binding.rvList.setAdapter(null);
        binding.contentFrame.removeAllViews();
        binding.scrollView.removeAllViews();
        // After this, binding and drawerHeaderBinding are null until the next onCreateView, and
        // any call that reaches them in between throws a NullPointerException.
        binding = null;
        drawerHeaderBinding = null;
    }

    /**
     * Decodes a fixed Base64 literal as UTF-8 and returns it; the verification callbacks use the
     * result as the SharedPreferences key for their outcome.
     */
    public static String decodeKey() {
        byte[] data = Base64.decode("TEVHSVQ=", Base64.DEFAULT);
        String text = new String(data, StandardCharsets.UTF_8);
        return text;
    }

    /**
     * The item id that onResume checks in the drawer each time the fragment resumes.
     */
    public static final int ZERO = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Reads binding without a null check, which works because onResume follows onCreateView
        // and comes before onDestroyView.
        binding.navView.setCheckedItem(ZERO);
    }
}
