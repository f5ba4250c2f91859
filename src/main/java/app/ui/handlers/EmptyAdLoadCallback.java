/*
 * Receives Vungle ad-load results and errors and does nothing with either; the FeaturedHolder
 * given to the constructor is not kept.
 */
package app.ui.handlers;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class EmptyAdLoadCallback implements LoadAdCallback {
    public EmptyAdLoadCallback(DetailScreen.FeaturedHolder host){
        
    }
    @Override
    public void onAdLoad(String s) {
        
    }
    @Override
    public void onError(String s, VungleException e) {
        
    }
}
