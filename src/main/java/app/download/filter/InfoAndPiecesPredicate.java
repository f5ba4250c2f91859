package app.download.filter;


import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import io.reactivex.functions.Predicate;

/**
 * Narrows the generic predicate to InfoAndPieces so filters stay typed.
 */
public interface InfoAndPiecesPredicate extends Predicate<InfoAndPieces> {}
