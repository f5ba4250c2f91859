/*
 * Acts when IronSource grants a rewarded-video reward: depending on autoRetry it either retries
 * the item through the holder or passes the item to ChatScreen.handleReward. Every other listener
 * event is ignored.
 */
package app.ui.listeners;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import episodes.Episode;

/**
 * Rewarded video listener that acts on the chosen item once the reward is granted.
 */
public class RewardedVideoCallback implements RewardedVideoListener {
   public final ChatScreen.DetailsAdapterHolder owner;

   /**
    * True sends the reward to owner.retry with item and index; false sends only item to
    * ChatScreen.handleReward.
    */
   public final boolean autoRetry;

   public final Episode item;

   /**
    * Position of item in the holder's list, passed on only when autoRetry is true.
    */
   public final int index;

   public RewardedVideoCallback(ChatScreen.DetailsAdapterHolder owner, boolean autoRetry, Episode item, int index) {
      this.owner = owner;
      this.autoRetry = autoRetry;
      this.item = item;
      this.index = index;
   }

   @Override
   public void onRewardedVideoAdRewarded(Placement placement) {
      if (this.autoRetry) {
         this.owner.retry(this.item, this.index);
      } else {
         ChatScreen.handleReward(this.owner.this$0, this.item);
      }
   }

   @Override
   public void onRewardedVideoAdShowFailed(IronSourceError error) {
   }

   @Override
   public void onRewardedVideoAdOpened() {
   }

   @Override
   public void onRewardedVideoAdClosed() {
   }

   @Override
   public void onRewardedVideoAvailabilityChanged(boolean available) {
   }

   @Override
   public void onRewardedVideoAdStarted() {
   }

   @Override
   public void onRewardedVideoAdEnded() {
   }

   @Override
   public void onRewardedVideoAdClicked(Placement placement) {
   }
}
