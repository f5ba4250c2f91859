package dialogs;

/**
 * The dialog shown, tagged "perm_denied_dialog", when storage access was refused but may be asked
 * again; its events go out through BaseDialogFragment.events like every other dialog of that kind.
 */
public class PermissionDeniedDialog extends BaseDialogFragment {
}
