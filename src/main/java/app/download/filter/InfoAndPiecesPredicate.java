package app.download.filter;


import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import io.reactivex.functions.Predicate;

/**
 * A filter over InfoAndPieces; implementers take the item as Object and cast it.
 */
public interface InfoAndPiecesPredicate extends Predicate {}
