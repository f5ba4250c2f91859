package app.download.filter;

import app.functions.Predicate;

import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

/**
 * Narrows the generic predicate to InfoAndPieces so filters stay typed.
 */
public interface InfoAndPiecesPredicate extends Predicate<InfoAndPieces> {}
