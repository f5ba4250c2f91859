package app.dispatch;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.AddDownloadFragment;
import casterpages.CastersPagesFactory;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.CastersViewModel;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import compat.Versions;
import dialogs.PermissionDeniedDialog;
import pages.PlayerPagesFactory;
import text.TextPatterns;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import lk.k1_2;
import lk.l1_2;
import lk.x0_2;

import x3.i0_2;

/**
 * One object serves both callback roles. kind selects the branch in apply() and in
 * onActivityResult(), and host must have the type that branch casts to.
 */
public final class ResultDispatcher implements q.a_2, ActivityResultCallback {
    public final int kind;
    public final Object host;

    public ResultDispatcher(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object apply(Object input) {
        // Only kind 1 treats host as the player activity. Every other kind, including 0, casts
        // host to CastersViewModel.
        return switch (kind) {
            case 1 -> {
                EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) host;
                String s = (String) input;
                // Each call builds a new factory and paging object from the input string; nothing
                // is cached between calls.
                PlayerPagesFactory factory = new PlayerPagesFactory(s, easyPlexMainPlayer.repository.apiClient);
                x3.z_2.b_2 config = easyPlexMainPlayer.pagingConfig;
                l1_2 scope = l1_2.a;
                Executor fetchExecutor = o.a_2.d;
                if (fetchExecutor instanceof x0_2) {
                    x0_2 dispatcher = (x0_2) fetchExecutor;
                }
                // The same fetch dispatcher goes to the source factory, the paging source factory
                // and the result. o.a_2.c is wrapped separately for notification; swapping the two
                // changes which executor runs which work.
                k1_2 fetchDispatcher = new k1_2(fetchExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, (x3.d_2.b_2) factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor notifyExecutor = o.a_2.c;
                if (notifyExecutor instanceof x0_2) {
                    x0_2 dispatcher = (x0_2) notifyExecutor;
                }
                k1_2 notifyDispatcher = new k1_2(notifyExecutor);
                // The second constructor argument is always null here.
                yield new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);

            }
            default -> {
                CastersViewModel easyPlexMainPlayer = (CastersViewModel) host;
                String s = (String) input;

                CastersPagesFactory factory = new CastersPagesFactory(s, easyPlexMainPlayer.apiService.apiClient);
                x3.z_2.b_2 config = easyPlexMainPlayer.pagingConfig;
                l1_2 scope = l1_2.a;
                Executor fetchExecutor = o.a_2.d;
                if (fetchExecutor instanceof x0_2) {
                    x0_2 dispatcher = (x0_2) fetchExecutor;
                }
                k1_2 fetchDispatcher = new k1_2(fetchExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, (x3.d_2.b_2) factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor notifyExecutor = o.a_2.c;
                if (notifyExecutor instanceof x0_2) {
                    x0_2 dispatcher = (x0_2) notifyExecutor;
                }
                k1_2 notifyDispatcher = new k1_2(notifyExecutor);
                yield new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);


            }

        };

    }



    /**
     * Kind 0 takes a Boolean permission result, 1 a Google Pay result, 2 a payment flow result,
     * and every other kind a payment sheet result.
     */
    @Override
    public void onActivityResult(Object value) {
        switch (kind) {
            case 0:
                AddDownloadFragment ttfbFragment = (AddDownloadFragment) host;
                Boolean result = (Boolean) value;
                int requestCode = AddDownloadFragment.REQUEST_CODE;

                // Holds only when result is false. A null result throws NullPointerException when
                // it is unboxed for the negation.
                if (Boolean.TRUE.equals(!result)) {
                    Activity activity = ttfbFragment.activity;
                    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                    Pattern pattern = TextPatterns.PATTERN;
                    int i = Versions.CURRENT;
                    // The dialog is shown only when the rationale check returns true; otherwise a
                    // denial shows nothing.
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        FragmentManager childFragmentManager = ttfbFragment.getChildFragmentManager();
                        String str = "perm_denied_dialog";
                        // The tag lookup keeps repeated denials from stacking a second dialog.
                        if (childFragmentManager.findFragmentByTag(str) == null) {
                            PermissionDeniedDialog ttfbHelpDialogFragment = new PermissionDeniedDialog();
                            Bundle bundle = new Bundle();
                            ttfbHelpDialogFragment.setArguments(bundle);
                            ttfbFragment.deniedDialog = ttfbHelpDialogFragment;
                            androidx.fragment.app.FragmentTransaction fragmentManagerImpl = childFragmentManager.beginTransaction();
                            androidx.fragment.app.FragmentTransaction ona = fragmentManagerImpl.add(ttfbFragment.deniedDialog, str);
                            // Unlike commit(), this does not throw IllegalStateException after the
                            // state has been saved; the dialog may instead be lost on restore.
                            ona.commitAllowingStateLoss();


                        }
                    }
                }
                break;
            case 1:
                GooglePayPaymentMethodLauncher.a((GooglePayPaymentMethodLauncher.ResultCallback) host, (GooglePayPaymentMethodLauncher.Result) value);
                break;
            case 2:
                // host must be the PaymentLauncherViewModel; the unvalidated result goes to it
                // unchanged.
                PaymentFlowResult.Unvalidated paymentFlowResult =
                        (PaymentFlowResult.Unvalidated) value;
                ((PaymentLauncherViewModel) host).onPaymentFlowResult$payments_core_release(paymentFlowResult);

                break;
            default:
                DefaultPaymentSheetLauncher.b((PaymentSheetResultCallback) host, (PaymentSheetResult) value);
                break;
        }

    }


}
