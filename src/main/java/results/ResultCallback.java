package results;

import responses.CommentsResponse;

/** A season's reply under the name the series player sheet reads its download groups from; CommentsResponse holds the body. */
public class ResultCallback extends CommentsResponse {
}
