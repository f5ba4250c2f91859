package com.dordalia.ui.seriedetails;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import responses.CommentsResponse;

/**
 * The series screen's resolved-qualities receiver under the name the episode sheets use.
 */
public class EpisodeDetailsHost extends SerieDetailsHost {

    public EpisodeDetailsHost(SerieDetailsActivity.StreamHandler owner, CommentsResponse response, History history, Media media) {
        super(owner, response, history, media);
    }
}
