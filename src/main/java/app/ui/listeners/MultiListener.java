/*
 * One object serving several callback interfaces, with target and kind fixed at construction
 * deciding what each callback does. accept switches on kind between hash error handling, file
 * manager dialog events, delivering a stream list and logging view-model errors.
 * onCastStateChanged switches on kind between three activities. run and onResult ignore kind and
 * always cast target to one fixed type, and onResponse forwards to onResult. An instance is usable
 * only through the interface its kind was chosen for; other callbacks on it fail their casts with
 * ClassCastException.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dordalia.R;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;
import com.dordalia.ui.viewmodels.GenresViewModel;
import com.dordalia.ui.viewmodels.LoginViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import app.util.Texts;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.click.ControllerDependencies;
import app.sources.SourceLoader$Task$Callback;

import app.repository.ContentRepository;
import dialogs.BaseDialogFragment;
import app.ui.handlers.DetailScreen;
import app.filemanager.FileManagerViewModel;
import hashing.HashCalculator;
import hashing.HashResult;
import quality.QualityOption;
import com.android.volley.Response;
import org.jsoup.parser.Parser;
import parser.PageMedia;
import parser.ParseCallback;
import io.reactivex.functions.Consumer;
import org.acra.ACRA;
import io.reactivex.functions.Action;
import ui.TaskAction;

import org.acra.ReportField;
import timber.log.Timber;

public final class MultiListener implements CastStateListener, Consumer<Object>, Action, TaskAction, Response.Listener {
    /**
     * Receiver of the work; its required type depends on both the callback invoked and kind.
     */
    public final Object target;

    /**
     * In accept, 2, 3, 4 and 7 to 12 have branches, and every other value, including 0, 1, 5 and
     * 6, falls to the SettingsViewModel default. In onCastStateChanged, 0 and 1 have branches and
     * all others go to the default.
     */
    public final int kind;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p0) {
        switch (kind) {
            case 2: {
                HashCalculator calculator = (HashCalculator) target;
                // Kind 2 logs the error and still moves the status to CALCULATED, so whatever
                // watches the calculator sees the calculation end even when it failed.
                Throwable throwable = (Throwable) p0;
                Log.e("d", "sha256 calculation error: " + Log.getStackTraceString(throwable));
                calculator.status.post(HashResult.State.CALCULATED);
                break;
            }
            case 3: {
                FileManagerDialog fileManagerDialog = (FileManagerDialog) target;
                // Kind 3 handles button events from the file manager's dialogs. Events without a
                // tag, and event types other than positive and negative clicks, are ignored.
                BaseDialogFragment.Event event = (BaseDialogFragment.Event) p0;
                if (event.dialogTag != null) {
                    switch (event.type) {
                        case POSITIVE_BUTTON_CLICKED:
                            // On a positive click in the name dialog, the typed name becomes a new
                            // folder under the current path in pathData; for example, name "Music"
                            // under "/sdcard/Download" gives "/sdcard/Download/Music".
                            if (event.dialogTag.equals("input_name_dialog")) {
                                DialogFragment inputNameDialog = fileManagerDialog.inputNameDialog;
                                if (inputNameDialog != null) {
                                    Dialog dialog = inputNameDialog.getDialog();
                                    if (dialog != null) {
                                        String name = ((EditText) dialog.findViewById(R.id.text_input_dialog))
                                                .getText().toString();
                                        FileManagerViewModel viewModel = fileManagerDialog.viewModel;
                                        // the new folder is created inside the directory being browsed
                                        boolean created = false;
                                        // Creation counts as failed when the name is empty, when a
                                        // file or folder of that name already exists, or when
                                        // mkdir returns false.
                                        if (!TextUtils.isEmpty(name)) {
                                            File file = new File(viewModel.pathData.get(), name);
                                            if (!file.exists() && file.mkdir()) {
                                                created = true;
                                            }
                                        }
                                        if (!created) {
                                            // The error dialog is shown only if none is already
                                            // showing under the tag err_create_dir, so repeated
                                            // failures do not stack dialogs.
                                            if (fileManagerDialog.getSupportFragmentManager().findFragmentByTag("err_create_dir")
                                                    == null) {
                                                BaseDialogFragment.newInstance(fileManagerDialog.getString(R.string.error),
                                                        fileManagerDialog.getString(R.string.error_dialog_new_folder), 0,
                                                        fileManagerDialog.getString(R.string.ok), null, null, true)
                                                        .show(fileManagerDialog.getSupportFragmentManager(), "err_create_dir");
                                            }
                                        } else {
                                            try {
                                                // On success the view model moves into the new
                                                // folder. A SecurityException shows the permission
                                                // error, and an IOException is logged and offered
                                                // for an error report.
                                                fileManagerDialog.viewModel.openDirectory(name);
                                            } catch (SecurityException e) {
                                                fileManagerDialog.showPermissionError();
                                            } catch (IOException e) {
                                                Log.e("FileManagerDialog", Log.getStackTraceString(e));
                                                fileManagerDialog.showErrorReportDialog(e);
                                            }
                                        }
                                    }
                                    // Dismissed whenever the name dialog exists, even if its
                                    // Dialog window was null, and the break then ends handling. If
                                    // inputNameDialog is null, control falls on to the other tag
                                    // checks, none of which match this tag.
                                    fileManagerDialog.inputNameDialog.dismiss();
                                    break;
                                }
                            }
                            if (event.dialogTag.equals("replace_file_dialog")) {
                                // A positive click in the replace dialog calls createFile with
                                // true.
                                fileManagerDialog.createFile(true);
                                break;
                            }
                            if (event.dialogTag.equals("error_report_dialog")) {
                                DialogFragment errorReportDialog = fileManagerDialog.errorReportDialog;
                                if (errorReportDialog != null) {
                                    Dialog dialog = errorReportDialog.getDialog();
                                    if (dialog != null) {
                                        Editable text = ((TextInputEditText) dialog.findViewById(R.id.comment))
                                                .getText();
                                        String comment;
                                        // Only a null text is skipped; an empty comment "" is
                                        // still attached.
                                        if (text == null) {
                                            comment = null;
                                        } else {
                                            comment = text.toString();
                                        }
                                        Exception error = fileManagerDialog.viewModel.lastError;
                                        if (comment != null) {
                                            // The comment goes in as ACRA custom data keyed by the
                                            // USER_COMMENT field name, before the stored lastError
                                            // is sent through handleException.
                                            ACRA.getErrorReporter().putCustomData(ReportField.USER_COMMENT.toString(), comment);
                                        }
                                        ACRA.getErrorReporter().handleException(error);
                                        fileManagerDialog.errorReportDialog.dismiss();
                                    }
                                }
                            }
                            break;
                        case NEGATIVE_BUTTON_CLICKED:
                            // Negative clicks only dismiss the matching dialog when it exists.
                            if (event.dialogTag.equals("input_name_dialog")) {
                                DialogFragment inputNameDialog = fileManagerDialog.inputNameDialog;
                                if (inputNameDialog != null) {
                                    inputNameDialog.dismiss();
                                    break;
                                }
                            }
                            if (event.dialogTag.equals("error_report_dialog")) {
                                DialogFragment errorReportDialog = fileManagerDialog.errorReportDialog;
                                if (errorReportDialog != null) {
                                    errorReportDialog.dismiss();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 4: {
                List streams = (List) p0;
                ControllerDependencies dependencies = (ControllerDependencies) target;
                // Kind 4 hands the emitted list to the dependencies unchanged.
                dependencies.setItems(streams);
                break;
            }
            case 7: {
                // Kinds 7, 9, 10, 11, 12 and the default each pass the error to the static
                // logError of the view model class target is cast to.
                Throwable throwable = (Throwable) p0;
                AnimeViewModel viewModel = (AnimeViewModel) target;
                AnimeViewModel.logError(viewModel, throwable);
                break;
            }
            case 8: {
                Throwable throwable = (Throwable) p0;
                GenresViewModel viewModel = (GenresViewModel) target;
                // Kind 8 only logs the error's message at debug level; a null message prints as
                // "null" through the %s format.
                Object[] args = {throwable.getMessage()};
                Timber.d("In onError()%s", args);
                break;
            }
            case 9: {
                Throwable throwable = (Throwable) p0;
                LoginViewModel viewModel = (LoginViewModel) target;
                LoginViewModel.logError(viewModel, throwable);
                break;
            }
            case 10: {
                Throwable throwable = (Throwable) p0;
                MovieDetailViewModel viewModel = (MovieDetailViewModel) target;
                MovieDetailViewModel.logError(viewModel, throwable);
                break;
            }
            case 11: {
                Throwable throwable = (Throwable) p0;
                PlayerViewModel viewModel = (PlayerViewModel) target;
                PlayerViewModel.logError(viewModel, throwable);
                break;
            }
            case 12: {
                Throwable throwable = (Throwable) p0;
                SerieDetailViewModel viewModel = (SerieDetailViewModel) target;
                SerieDetailViewModel.logError(viewModel, throwable);
                break;
            }
            default: {
                Throwable throwable = (Throwable) p0;
                // Every kind without its own case lands here, so target must then be a
                // SettingsViewModel.
                SettingsViewModel viewModel = (SettingsViewModel) target;
                SettingsViewModel.logError(viewModel, throwable);
                break;
            }
        }
    }

    // Reads the og:image entry of a fetched page and hands it on as a video source.
    @Override
    public void onResult(Object p0) {
        // target must be a ParseCallback that is also a SourceLoader$Task$Callback, because the
        // result is delivered through the latter's fields below.
        ParseCallback callback = (ParseCallback) target;
        String html = (String) p0;
        // A null page produces neither onSuccess nor onError, so the loader gets no answer.
        if (html != null) {
            ArrayList<PageMedia> list = new ArrayList<>();
            PageMedia pageMedia = new PageMedia();
            // The tag must use exactly this attribute order with double quotes. 31 is the length
            // of the searched prefix, so adding it moves to the first character of the content
            // value. Example: for <meta name="og:image" content="a.jpg?x=1&amp;y=2"> the index 0
            // becomes 31, the text up to the next "> is a.jpg?x=1&amp;y=2, and unescaping gives
            // a.jpg?x=1&y=2.
            int imageIndex = html.indexOf("<meta name=\"og:image\" content=\"");
            String imageUrl;
            if (imageIndex != -1) {
                imageIndex += 31;
                String rest = html.substring(imageIndex);
                // The URL ends at the first quote-and-bracket after it. If none follows, no url
                // is taken.
                int imageEnd = rest.indexOf("\">");
                imageUrl = imageEnd == -1 ? null : Parser.unescapeEntities(rest.substring(0, imageEnd), false);
            } else {
                // Without the tag there is no url.
                imageUrl = null;
            }
            pageMedia.imageUrl = imageUrl;
            int titleIndex = html.indexOf("<meta name=\"og:title\" content=\"");
            if (titleIndex != -1) {
                titleIndex += 31;
                String rest = html.substring(titleIndex);
                int titleEnd = rest.indexOf("\">");
                if (titleEnd != -1) {
                    Parser.unescapeEntities(rest.substring(0, titleEnd), false);
                }
            }
            int secondImageIndex = html.indexOf("<meta name=\"og:image\" content=\"");
            if (secondImageIndex != -1) {
                secondImageIndex += 31;
                String rest = html.substring(secondImageIndex);
                int secondImageEnd = rest.indexOf("\">");
                if (secondImageEnd != -1) {
                    Parser.unescapeEntities(rest.substring(0, secondImageEnd), false);
                }
            }
            // The list always holds exactly one entry, so the loop body runs once per page.
            list.add(pageMedia);
            SourceLoader$Task$Callback loaderCallback = (SourceLoader$Task$Callback) callback;
            for (PageMedia item : list) {
                String url = item.imageUrl;
                String message = Texts.withValue("URL IS : ", url);
                Object[] args = new Object[0];
                Timber.d(message, args);
                QualityOption source = new QualityOption();
                // Each url becomes a single quality option labelled "Normal".
                source.label = "Normal";
                source.url = url;
                // Sources accumulate in the callback's val$a list, which may already hold entries
                // from before.
                if (url != null) {
                    loaderCallback.val$a.add(source);
                }
                // onError fires only when val$a is still empty. If an earlier entry exists, a null
                // url still ends in onSuccess with the whole list and false.
                if (loaderCallback.val$a.isEmpty()) {
                    loaderCallback.this$0.val$c.onError();
                    continue;
                }
                loaderCallback.this$0.val$c.onSuccess(loaderCallback.val$a, false);
            }
        }
    }

    @Override
    public void onCastStateChanged(int newState) {
        // Kind 0 casts target to AnimeDetailsActivity, 1 to BaseActivity and any other value to
        // StreamingetailsActivity. Each shows its cast introduction overlay for every state except
        // NO_DEVICES_AVAILABLE, and the request repeats on each later state change.
        switch (kind) {
            case 0:
                AnimeDetailsActivity activity = (AnimeDetailsActivity)target;
                if (newState != CastState.NO_DEVICES_AVAILABLE){
                    activity.showCastIntroOverlay();
                }
                break;
            case 1:
                BaseActivity baseActivity = (BaseActivity)target;
                if (newState != CastState.NO_DEVICES_AVAILABLE)
                    baseActivity.showIntroductoryOverlay();
                break;
            default:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity)target;
                if (newState != CastState.NO_DEVICES_AVAILABLE)
                    streamingetailsActivity.showCastIntroOverlay();
                break;
        }
    }

    @Override
    public void run() {
        // Ignores kind: target must be a DetailScreen.FeaturedHolder, and the enclosing screen's
        // series is written through the repository's mediaDao on whatever thread calls run.
        DetailScreen.FeaturedHolder featuredHolder = (DetailScreen.FeaturedHolder) target;
        DetailScreen detailScreen = featuredHolder.detailScreen;
        ContentRepository repository = detailScreen.repository;
        Series series = detailScreen.series;
        repository.mediaDao.insertSeries(series);
    }

    /** Volley's name for {@link #onResult(Object)}. */
    @Override
    public void onResponse(Object response) {
        onResult(response);
    }
}
