/*
 * Shared stateless dialog click listener whose handler ignores both the dialog and the button
 * pressed.
 */
package app.sources;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   public static final NoOpClickListener instance = new NoOpClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {}
}
