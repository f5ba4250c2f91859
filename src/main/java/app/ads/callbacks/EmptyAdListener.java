/*
 * Facebook Audience Network ad listener whose callbacks all do nothing. It serves where a listener
 * must be supplied but no reaction is wanted.
 */
package app.ads.callbacks;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class EmptyAdListener implements AdListener {
        /**
         * The activity argument is accepted but not stored.
         */
        public EmptyAdListener(MovieDetailsActivity parm1) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
