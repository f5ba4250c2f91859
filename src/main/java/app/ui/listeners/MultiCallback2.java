/*
 * Bundles several unrelated callbacks in one class. accept dispatches on type to a handler that
 * casts target to what it needs, while onCastStateChanged, onNativeAdLoaded and run each expect
 * one fixed target type. Through accept, preference keys seen by a DownloadPreferenceObserver may
 * enqueue a one-off reschedule worker, DownloadService reacts to the CPU sleep key, and clipboard
 * dialog results fill the add-download form. It also starts a subscription check on an io thread,
 * lets delete-dialog buttons remove a download, and logs a Throwable through a view model for
 * types 8 to 11 and every other value. A target of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.service.DownloadService;
import com.dordalia.ui.downloadmanager.service.RescheduleAllWorker;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.HomeViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.framework.CastStateListener;

import java.util.Random;

import adbinding.NativeAdSecondaryBinder;
import adddownload.ClipboardController;
import adddownload.ClipboardSettings;
import adtext.AdvertiserBinder;
import adviews.NativeAdViewSetup;
import app.di.AppComponent;
import dialogs.BaseAlertDialog;
import dialogs.ClipboardDialog;
import app.click.ControllerDependencies;
import downloadlist.DeleteDownloadController;
import app.click.SubscriptionController;
import functions.DataConsumer;
import io.reactivex.functions.Action;
import handlers.ErrorHandlerCallback;
import app.listeners.MultiCallback;
import preferences.DownloadSettingsHolder;
import app.repository.ContentRepository;
import app.ads.NativeAdAssetBinder;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Scheduler;
import scheduling.DefaultRandom;
import scheduling.DownloadPreferenceObserver;
import io.reactivex.disposables.CompositeDisposable;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

/**
 * Shared callback; {@link #type} selects which target and callback body applies.
 */
public final class MultiCallback2
   implements NativeAd.OnNativeAdLoadedListener,
   Consumer<Object>,
   CastStateListener,
   Action,
   DataConsumer {
   /**
    * Selects the accept branch: 1 preferences, 2 service, 3 clipboard, 4 subscription, 5 delete
    * dialog, 8 to 11 view-model error logging, and every other value, 6 and 7 included,
    * SettingsViewModel error logging. The other interface methods ignore it.
    */
   public final int type;
   /**
    * Object the callback acts on, cast inside each method; its type must match type for accept and
    * the fixed type each other method expects.
    */
   public final Object target;

   public MultiCallback2(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      // reschedule starts at 1 and is cleared only when the key is none of the four network and
      // battery keys; dialogIndex is used only by case 3.
      int mode = this.type;
      int reschedule = 1;
      int dialogIndex = 0;
      switch(mode) {
      case 1: {
         DownloadPreferenceObserver observer = (DownloadPreferenceObserver)this.target;
         String key = (String)value;
         // Unmetered-only and roaming keys refresh network settings, charging-only and
         // battery-control keys refresh battery settings, and both groups then reschedule.
         // Example: pref_key_enable_roaming calls onNetworkSettingsChanged and leaves reschedule
         // at 1.
         if (!key.equals(observer.appContext.getString(R.string.pref_key_umnetered_connections_only))
               && !key.equals(observer.appContext.getString(R.string.pref_key_enable_roaming))) {
            if (!key.equals(observer.appContext.getString(R.string.pref_key_download_only_when_charging))
                  && !key.equals(observer.appContext.getString(R.string.pref_key_battery_control))) {
               // The custom battery key also refreshes battery settings, but then falls through to
               // reschedule = 0, so neither it nor any unrelated key enqueues a worker.
               if (key.equals(observer.appContext.getString(R.string.pref_key_custom_battery_control))) {
                  observer.onBatterySettingsChanged();
               }
               reschedule = 0;
            } else {
               observer.onBatterySettingsChanged();
            }
         } else {
            observer.onNetworkSettingsChanged();
         }
         if (reschedule != 0) {
            Context context = observer.appContext;
            Random random = DefaultRandom.instance;
            // A one-time RescheduleAllWorker tagged reschedule is enqueued with WorkManager, and
            // only then is the observer told the settings were applied.
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(RescheduleAllWorker.class);
            builder.addTag("reschedule");
            OneTimeWorkRequest request = (OneTimeWorkRequest)builder.build();
            WorkManager.getInstance(context).enqueue(request);
            observer.onSettingsApplied();
         }
         return;
      }
      case 2: {
         DownloadService service = (DownloadService)this.target;
         String key = (String)value;
         int classInit = DownloadService.$r8$clinit;
         // Only the CPU sleep key matters here; the new value is read from the service's settings
         // holder, not from the event.
         if (key.equals(service.getString(R.string.pref_key_cpu_do_not_sleep))) {
            service.setKeepCpuAwake(((DownloadSettingsHolder)service.pref).cpuDoNotSleep());
         }
         return;
      }
      case 3: {
         ClipboardController controller = (ClipboardController)this.target;
         ClipboardDialog.ClipboardEvent event = (ClipboardDialog.ClipboardEvent)value;
         int classInit = ClipboardController.$r8$clinit;
         String tag = event.dialogTag;
         // The dialog tag maps to an index, checksum 0, referer 1, url 2 and anything else -1,
         // which the second switch ignores.
         switch(tag) {
         case "checksum_clipboard_dialog":
            break;
         case "referer_clipboard_dialog":
            dialogIndex = 1;
            break;
         case "url_clipboard_dialog":
            dialogIndex = 2;
            break;
         default:
            dialogIndex = -1;
            break;
         }

         switch(dialogIndex) {
         case 0: {
            String text = event.text;
            // Null or empty clipboard text leaves the form untouched; the same check guards all
            // three fields.
            if (TextUtils.isEmpty(text)) {
               break;
            }
            ClipboardSettings params = controller.viewModel.params;
            params.checksum = text;
            params.notifyFieldChanged(1);
            break;
         }
         case 1: {
            String text = event.text;
            if (TextUtils.isEmpty(text)) {
               break;
            }
            ClipboardSettings params = controller.viewModel.params;
            params.referer = text;
            params.notifyFieldChanged(17);
            break;
         }
         case 2: {
            String text = event.text;
            if (TextUtils.isEmpty(text)) {
               break;
            }
            ClipboardSettings params = controller.viewModel.params;
            params.url = text;
            params.notifyFieldChanged(26);
            // Only a new URL also calls onUrlChanged on the controller, after the change
            // notification.
            controller.onUrlChanged();
            break;
         }
         default:
            break;
         }
         return;
      }
      case 4: {
         SubscriptionController controller = (SubscriptionController)this.target;
         Boolean subscribed = (Boolean)value;
         CompositeDisposable disposables = controller.disposables;
         // The subscription check comes from the repository's HTTP interceptor and runs on the io
         // scheduler.
         Observable source = ((AppComponent)controller.mediaRepository.component)
            .httpInterceptor.get()
            .checkSubscription()
            .subscribeOn(Schedulers.io());
         ErrorHandlerCallback finallyCallback = new ErrorHandlerCallback(controller, 2);
         Scheduler mainThread = AndroidSchedulers.mainThread();
         ControllerDependencies dependencies = controller.dependencies;
         MultiCallback onSuccess = new MultiCallback(dependencies, 3);
         Consumer<Throwable> onError = Functions.emptyConsumer();
         // Results are observed on the main thread and go to a MultiCallback of type 3, and errors
         // go to an empty consumer. ErrorHandlerCallback runs after completion, error or disposal.
         // Adding the subscription to the controller's CompositeDisposable lets the controller
         // cancel it with its other work.
         disposables.add(source.doFinally(finallyCallback).observeOn(mainThread).subscribe(onSuccess, onError));
         return;
      }
      case 5: {
         DeleteDownloadController controller = (DeleteDownloadController)this.target;
         BaseAlertDialog.DeleteDialogEvent event = (BaseAlertDialog.DeleteDialogEvent)value;
         int classInit = DeleteDownloadController.$r8$clinit;
         String tag = event.dialogTag;
         // Events from other dialogs, or arriving while no delete dialog is held, are ignored.
         if (tag != null && tag.equals("delete_download_dialog")) {
            DialogFragment deleteDialog = controller.deleteDialog;
            if (deleteDialog != null) {
               BaseAlertDialog.DialogButton button = event.button;
               if (button == BaseAlertDialog.DialogButton.POSITIVE_BUTTON_CLICKED) {
                  Dialog dialog = deleteDialog.getDialog();
                  // Deletion needs both a live Dialog and a pending download; the delete_with_file
                  // checkbox decides whether the file is deleted too.
                  if (dialog != null && controller.downloadToDelete != null) {
                     CheckBox box = (CheckBox)dialog.findViewById(R.id.delete_with_file);
                     DownloadInfo info = controller.downloadToDelete;
                     boolean checked = box.isChecked();
                     controller.viewModel.engine.deleteDownloads(checked, info);
                  }

                  // The pending download is cleared and the dialog dismissed even when deletion
                  // was skipped, so a later dialog does not reuse it.
                  controller.downloadToDelete = null;
                  controller.deleteDialog.dismiss();
               } else if (button == BaseAlertDialog.DialogButton.NEGATIVE_BUTTON_CLICKED) {
                  controller.downloadToDelete = null;
                  deleteDialog.dismiss();
               }
            }
         }
         return;
      }
      case 8:
         // Types 8 to 11 pass the Throwable to the static logError of the matching view model.
         AnimeViewModel.logError((AnimeViewModel)this.target, (Throwable)value);
         return;
      case 9:
         HomeViewModel.logError((HomeViewModel)this.target, (Throwable)value);
         return;
      case 10:
         MovieDetailViewModel.logError((MovieDetailViewModel)this.target, (Throwable)value);
         return;
      case 11:
         PlayerViewModel.logError((PlayerViewModel)this.target, (Throwable)value);
         return;
      default:
         SettingsViewModel.logError((SettingsViewModel)this.target, (Throwable)value);
         return;
      }
   }

   @Override
   public final void onCastStateChanged(int state) {
      // Target must be a MovieNotificationLaunchActivity; onCastAvailable runs on every state
      // change to a value other than 1, so it can run several times.
      MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity)this.target;
      int classInit = MovieNotificationLaunchActivity.$r8$clinit;
      // 1 means no cast devices are available
      if (state != 1) {
         activity.onCastAvailable();
      }
   }

   @Override
   public final void onNativeAdLoaded(NativeAd nativeAd) {
      AnimeDetailsActivity activity = (AnimeDetailsActivity)this.target;
      int classInit = AnimeDetailsActivity.$r8$clinit;
      // The ad is used only while the activity is alive and not being recreated; otherwise it is
      // destroyed at once.
      if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
         // The previous ad is destroyed before the new one is stored, so the activity holds one
         // NativeAd at a time.
         NativeAd previous = activity.nativeAd;
         if (previous != null) {
            previous.destroy();
         }
         activity.nativeAd = nativeAd;
         // The ad_unified layout is inflated with no parent, and its views are looked up by id and
         // attached to the NativeAdView through the helper binders and setAdvertiserView.
         NativeAdView view = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
         NativeAdViewSetup.bindPrimaryViews(view, (MediaView)view.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
               R.id.ad_call_to_action);
         NativeAdSecondaryBinder.bindSecondaryViews(view, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
         view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
         ((TextView)view.getHeadlineView()).setText(nativeAd.getHeadline());
         view.getMediaView().setMediaContent(nativeAd.getMediaContent());
         // For each optional asset a null value hides its view: 4 is View.INVISIBLE and keeps the
         // space in the layout, 0 is View.VISIBLE. The icon alone uses 8, View.GONE, which frees
         // its space.
         if (nativeAd.getBody() == null) {
            view.getBodyView().setVisibility(4);
         } else {
            view.getBodyView().setVisibility(0);
            ((TextView)view.getBodyView()).setText(nativeAd.getBody());
         }
         if (nativeAd.getCallToAction() == null) {
            view.getCallToActionView().setVisibility(4);
         } else {
            view.getCallToActionView().setVisibility(0);
            ((Button)view.getCallToActionView()).setText(nativeAd.getCallToAction());
         }
         if (nativeAd.getIcon() == null) {
            view.getIconView().setVisibility(8);
         } else {
            NativeAdAssetBinder.showIcon(nativeAd, (ImageView)view.getIconView(), view, 0);
         }
         if (nativeAd.getPrice() == null) {
            view.getPriceView().setVisibility(4);
         } else {
            view.getPriceView().setVisibility(0);
            ((TextView)view.getPriceView()).setText(nativeAd.getPrice());
         }
         if (nativeAd.getStore() == null) {
            view.getStoreView().setVisibility(4);
         } else {
            view.getStoreView().setVisibility(0);
            ((TextView)view.getStoreView()).setText(nativeAd.getStore());
         }
         if (nativeAd.getStarRating() == null) {
            view.getStarRatingView().setVisibility(4);
         } else {
            NativeAdAssetBinder.showRating(nativeAd, (RatingBar)view.getStarRatingView(), view, 0);
         }
         if (nativeAd.getAdvertiser() == null) {
            view.getAdvertiserView().setVisibility(4);
         } else {
            AdvertiserBinder.bindAdvertiser(nativeAd, (TextView)view.getAdvertiserView(), view, 0);
         }
         // setNativeAd is called after every asset view is filled, then the container's old
         // children are removed so only this ad is shown.
         view.setNativeAd(nativeAd);
         activity.binding.nativeAdContainer.removeAllViews();
         activity.binding.nativeAdContainer.addView(view);
      } else {
         nativeAd.destroy();
      }
   }

   @Override
   public final void run() {
      // Inserts the player's current History through the repository DAO; the insert runs on
      // whichever thread calls run.
      EasyPlexMainPlayer player = (EasyPlexMainPlayer)this.target;
      ContentRepository repository = player.repository;
      History history = player.history;
      repository.historyDao.insert(history);
   }
}
