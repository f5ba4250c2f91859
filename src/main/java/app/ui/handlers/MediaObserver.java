/*
 * Reacts to a Media item emitted by an RxJava stream by deciding whether the featured holder may
 * start playback. It weighs the settings, the media's premium flag and a value that DialogUtils
 * reads from shared preferences. The outcome is one of four: start the stream, open the unlock
 * dialog, show a no-links message or show a premium-only message. Subscription, error and
 * completion are ignored, so a failed stream shows nothing.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.dordalia.data.local.entity.Media;

import app.util.DialogUtils;
import util.MessageHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MediaObserver implements Observer {
   public final DetailScreen.FeaturedHolder holder;

   public MediaObserver(DetailScreen.FeaturedHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onSubscribe(@NonNull Disposable d0) {
   }

   @Override
   public void onNext(@NonNull Object obj) {

      // The cast assumes the source emits Media; any other type throws ClassCastException.
      Media media = (Media) obj;

      // The settings decide which link list must be present before playback
      if (holder.screen.settingsManager.getSettings().getUseSecondaryLinks() == 1) {
         // A null list and an empty list both count as having no links.
         if (media.getSecondaryLinks() == null || media.getSecondaryLinks().isEmpty())
         {
            MessageHelper.showNoLinks(holder.screen.context);
         } else if (media.getPremium() == 1 && DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 1) {

            // Only this path hides the loader before starting; with premium 1 and an item limit of
            // 1, playback starts whatever the ad-unlock setting is.
            holder.screen.loader.hide();

            holder.startStream(media);

         } else if (holder.screen.settingsManager.getSettings().getAdUnlockEnabled() == 1 && media.getPremium() != 1 && DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 0) {
            // Reached when ad unlock is on, the media is not premium and the limit is 0, for
            // example premium 0, adUnlock 1, limit 0.
            DetailScreen.FeaturedHolder.showUnlockDialog(holder, media, "streaming");
         } else {
            // Fallback: premium 1 with limit 0 fails both tests below and shows the premium-only
            // message, while premium 0 plays if ad unlock is off or the limit is 1.
            if (holder.screen.settingsManager.getSettings().getAdUnlockEnabled() == 0 && media.getPremium() == 0) {
               holder.startStream(media);
            } else if (DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 1 && media.getPremium() == 0) {
               holder.startStream(media);
            } else {
               MessageHelper.showPremiumOnly(holder.screen.context);
            }
         }
      } else if (media.getLinks() == null || media.getLinks().isEmpty()) {
         // The same decision as above follows, but checked against the primary link list when
         // secondary links are not in use.
         MessageHelper.showNoLinks(holder.screen.context);
      } else {
         if (media.getPremium() == 1 && DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 1) {

            holder.screen.loader.hide();

            holder.startStream(media);

         } else if (holder.screen.settingsManager.getSettings().getAdUnlockEnabled() == 1 && media.getPremium() != 1 && DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 0) {
            DetailScreen.FeaturedHolder.showUnlockDialog(holder, media, "streaming");
         } else {
            if (holder.screen.settingsManager.getSettings().getAdUnlockEnabled() == 0 && media.getPremium() == 0) {
               holder.startStream(media);
            } else if (DialogUtils.getItemLimit(holder.screen.sharedPreferences) == 1 && media.getPremium() == 0) {
               holder.startStream(media);
            } else {
               MessageHelper.showPremiumOnly(holder.screen.context);
            }
         }
      }
   }

   @Override
   public void onError(@NonNull Throwable e) {
   }

   @Override
   public void onComplete() {
   }
}
