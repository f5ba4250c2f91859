package com.dordalia.data.model.credits;

import castdetails.CastDetailsState;

/**
 * The credits of a series as the backend sends them: the same cast list as a cast details page,
 * which is how the series screen reads it.
 */
public class CastDetailsResponse extends CastDetailsState {
}
