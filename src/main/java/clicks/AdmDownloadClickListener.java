package clicks;

/**
 * Filled by the dependency graph through its BaseClickListener fields.
 */
public class AdmDownloadClickListener extends BaseClickListener {
}
