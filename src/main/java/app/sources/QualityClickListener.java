/*
 * Handles a tap on one entry of the quality dialog. The tapped position selects an id and a key
 * from two parallel arrays. A ConvertRequest carrying them is then queued on the shared
 * RequestHub, and its success and error handlers both wrap a new DownloadCallback for that
 * position.
 */
package app.sources;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import app.download.callback.CallbackAdapter;
import converter.ConvertRequest;
import app.dispatch3.CallbackDispatcher;
import requests.RequestHub;
import resolver.LinkResolver;

public final class QualityClickListener implements DialogInterface.OnClickListener {
   public final QualityOptions qualityOptions;
   public final Context context;
   public final CharSequence[] ids;
   public final CharSequence[] keys;
   public final ArrayList results;
   public final LinkResolver.QualitySelectionListener callback;

   public QualityClickListener(QualityOptions qualityOptions, Context context, CharSequence[] ids, CharSequence[] keys, ArrayList results, LinkResolver.QualitySelectionListener callback) {
      this.qualityOptions = qualityOptions;
      this.context = context;
      this.ids = ids;
      this.keys = keys;
      this.results = results;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // which must be a valid index into both ids and keys, and both arrays must hold Strings, or
      // the casts throw.
      String id = (String) this.ids[which];
      String key = (String) this.keys[which];
      DownloadCallback downloadCallback = new DownloadCallback(this.qualityOptions, this.keys, which, this.results, this.callback);
      // CallbackDispatcher here is the app.dispatch3 class, not the one DailymotionExtractor uses.
      RequestHub.getInstance(this.context)
            .add(new ConvertRequest(1, "https://yt1s.com/api/ajaxConvert/convert", new CallbackDispatcher(downloadCallback, 14),
                  new CallbackAdapter(downloadCallback, 13), id, key));
   }
}
