package app.download.filter;

import app.status.StatusCode;

import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Predicate;

/**
 * One class serves several callback interfaces. The kind field picks the behaviour of each call,
 * so each shared instance suits only the role its kind covers.
 */
public final class PieceFilter implements InfoAndPiecesPredicate, Predicate, OnCompleteListener {
    public static final PieceFilter ACCEPT_ALL;

    public static final PieceFilter BOOLEAN_VALUE;

    public static final PieceFilter MEDIA_ITEM;

    public static final PieceFilter RATING;

    public static final PieceFilter TRACK_SELECTION;

    public static final PieceFilter SELECTION_OVERRIDE;

    public static final PieceFilter TRACK_TYPE;

    public static final PieceFilter PIECE_STATUS;

    public static final PieceFilter PIECE_SIZE;

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    static {
        // No instance here uses kind 1. In test, any kind outside the listed cases takes the
        // fallback branch.
        ACCEPT_ALL = new PieceFilter(0);
        BOOLEAN_VALUE = new PieceFilter(2);
        MEDIA_ITEM = new PieceFilter(3);
        RATING = new PieceFilter(4);
        TRACK_SELECTION = new PieceFilter(5);
        SELECTION_OVERRIDE = new PieceFilter(6);
        TRACK_TYPE = new PieceFilter(7);
        PIECE_STATUS = new PieceFilter(8);
        PIECE_SIZE = new PieceFilter(9);
    }

    // The sign-out task's completion listener; onComplete ignores the task for every kind.
    public static final PieceFilter ON_SIGN_OUT = ACCEPT_ALL;

    public PieceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        // Kind 0 accepts everything and kind 2 returns the Boolean itself. Every other kind
        // matches the status code of the info. For kind 2, a null value throws when unboxed.
        switch (kind) {
            case 0:
                // The cast still throws ClassCastException for a value that is not InfoAndPieces,
                // even though the result is ignored.
                InfoAndPieces infoAndPieces = (InfoAndPieces) value;
                return true;
            case 2:
                Boolean flag = (Boolean) value;
                return flag;
        }
        return StatusCode.isStatusFinished(((InfoAndPieces) value).info.statusCode);
    }

    @Override
    public void onComplete(Task task) {
        // The task result is not used.
    }
}
