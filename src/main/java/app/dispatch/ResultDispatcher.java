/*
 * Serves as both a paging Function and an activity-result callback, with kind choosing the
 * behavior and host cast to match. As a Function it maps a String to LiveData of a PagedList. Kind
 * 1 uses PlayerPagesFactory with an EasyPlexMainPlayer host, and every other kind uses
 * CastersPagesFactory with a CastersViewModel host. As a result callback, kind 0 reacts to a
 * refused storage permission by showing a PermissionDeniedDialog inside an AddDownloadFragment
 * host.
 */
package app.dispatch;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.AddDownloadFragment;
import casterpages.CastersPagesFactory;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.CastersViewModel;
import dialogs.PermissionDeniedDialog;
import pages.PlayerPagesFactory;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;


import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

public final class ResultDispatcher implements Function, ActivityResultCallback {
    public final int kind;
    public final Object host;

    public ResultDispatcher(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object apply(Object input) {
        return switch (kind) {
            // Same paging setup as PlayerConfigFunction but with PlayerPagesFactory, giving a
            // fresh LiveData per input that loads on the IO executor.
            case 1 -> {
                EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) host;
                String s = (String) input;
                PlayerPagesFactory factory = new PlayerPagesFactory(s, easyPlexMainPlayer.repository.apiService);
                PagedList.Config config = easyPlexMainPlayer.pagingConfig;
                yield new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();

            }
            // Every kind except 1 lands here, so the host must be a CastersViewModel, and its
            // service is read from apiService.apiService.
            default -> {
                CastersViewModel easyPlexMainPlayer = (CastersViewModel) host;
                String s = (String) input;

                CastersPagesFactory factory = new CastersPagesFactory(s, easyPlexMainPlayer.apiService.apiService);
                PagedList.Config config = easyPlexMainPlayer.pagingConfig;
                yield new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();


            }

        };

    }



    /**
     * Kind 0 takes a Boolean permission result; every other kind does nothing.
     */
    @Override
    public void onActivityResult(Object value) {
        switch (kind) {
            case 0:
                AddDownloadFragment ttfbFragment = (AddDownloadFragment) host;
                Boolean result = (Boolean) value;
                int requestCode = AddDownloadFragment.REQUEST_CODE;

                // Proceeds only when the permission was refused, that is when result is false.
                if (Boolean.TRUE.equals(!result)) {
                    Activity activity = ttfbFragment.activity;
                    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                    // Android returns true here after a refusal that was not marked permanent, so
                    // the dialog appears only then; a permanent denial shows nothing.
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        FragmentManager childFragmentManager = ttfbFragment.getChildFragmentManager();
                        String str = "perm_denied_dialog";
                        // The tag check keeps a repeated result from stacking a second dialog
                        // while one is already attached.
                        if (childFragmentManager.findFragmentByTag(str) == null) {
                            PermissionDeniedDialog ttfbHelpDialogFragment = new PermissionDeniedDialog();
                            Bundle bundle = new Bundle();
                            ttfbHelpDialogFragment.setArguments(bundle);
                            // The fragment keeps the new dialog in deniedDialog, and the
                            // transaction below adds that same field.
                            ttfbFragment.deniedDialog = ttfbHelpDialogFragment;
                            androidx.fragment.app.FragmentTransaction fragmentManagerImpl = childFragmentManager.beginTransaction();
                            androidx.fragment.app.FragmentTransaction ona = fragmentManagerImpl.add(ttfbFragment.deniedDialog, str);
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // fragment's state was saved, at the cost that this addition may be
                            // lost when that state is restored.
                            ona.commitAllowingStateLoss();


                        }
                    }
                }
                break;
        }

    }


}
