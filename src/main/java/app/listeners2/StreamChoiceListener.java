/*
 * Handles a choice in the list of an episode's stream links for download. A link with downloads
 * disabled only shows a message. Otherwise an external link opens through a VIEW intent, a link
 * that needs resolving goes through a new LinkResolver whose callback continues the flow, and any
 * other link starts a download at once. The download-option setting picks the pair of follow-ups:
 * with option 1, QualitySelectionCallback and startDownload; otherwise QualityCallback and
 * startDownloadTask. The resolver is stored on the controller, replacing any earlier one.
 */
package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordalia.R;

import java.util.List;
import java.util.Objects;

import app.util.StringUtils;
import app.util.Constants;
import util.MessageHelper;
import resolver.LinkResolver;
import resolver.ResolverKeys;
import episodes.Episode;
import episodes.StreamLink;

public final class StreamChoiceListener implements DialogInterface.OnClickListener {
    public final DownloadController owner;
    public final List choices;
    public final Episode series;

    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadController controller = this.owner;
        List list = this.choices;
        Episode episode = this.series;
        // Throws on a null controller before any use, so a missing owner fails here rather than
        // inside a branch.
        Objects.requireNonNull(controller);
        // which indexes choices, each cast to StreamLink. Only the value 1 blocks the download;
        // any other value allows it.
        if (((StreamLink) list.get(which)).getDownloadDisabled() != 1) {
            if (controller.settingsManager.getSettings().getDownloadOption() == 1) {
                if (((StreamLink) list.get(which)).getExternal() == 1) {
                    // Hands the raw link to whichever app handles it; nothing is downloaded here.
                    controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((StreamLink) list.get(which)).getLink())));
                } else if (((StreamLink) list.get(which)).getNeedsResolve() == 1) {
                    controller.linkResolver = new LinkResolver(controller.context);
                    // apiKey is static, so when it is set here it applies to every
                    // LinkResolver. It is set only when a resolver key exists and the settings
                    // check passes.
                    if (controller.settingsManager.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(controller.settingsManager)) {
                        LinkResolver linkResolver = controller.linkResolver;
                        LinkResolver.apiKey = ResolverKeys.fromSettings(controller.settingsManager, linkResolver);
                    }
                    // The user agent and listener are set before resolve is called, so the
                    // resolver has somewhere to send its result.
                    controller.linkResolver.userAgent = Constants.resolverToken;
                    LinkResolver linkResolver2 = controller.linkResolver;
                    linkResolver2.listener = new QualitySelectionCallback(controller, episode, list, which);
                    linkResolver2.resolve(((StreamLink) list.get(which)).getLink());
                } else {
                    controller.startDownload(episode, ((StreamLink) list.get(which)).getLink(), (StreamLink) list.get(which));
                }
            } else if (((StreamLink) list.get(which)).getExternal() == 1) {
                controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((StreamLink) list.get(which)).getLink())));
            } else if (((StreamLink) list.get(which)).getNeedsResolve() == 1) {
                controller.linkResolver = new LinkResolver(controller.context);
                if (controller.settingsManager.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(controller.settingsManager)) {
                    LinkResolver linkResolver3 = controller.linkResolver;
                    LinkResolver.apiKey = ResolverKeys.fromSettings(controller.settingsManager, linkResolver3);
                }
                controller.linkResolver.userAgent = Constants.resolverToken;
                LinkResolver linkResolver4 = controller.linkResolver;
                linkResolver4.listener = new QualityCallback(controller, episode, list, which);
                linkResolver4.resolve(((StreamLink) list.get(which)).getLink());
            } else {
                controller.startDownloadTask(episode, ((StreamLink) list.get(which)).getLink(), (StreamLink) list.get(which));
            }
        } else {
            Context context = controller.context;
            MessageHelper.showMessage(context, context.getString(R.string.about_no_stream_download));
        }
    }

    public StreamChoiceListener(DownloadController downloadController, List list, Episode episode) {
        this.owner = downloadController;
        this.choices = list;
        this.series = episode;
    }
}
