package com.appodeal.ads.api;

import player.controls.PlayerController;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

/**
 * App helpers: hands a loaded page to the paging callback with the next page key; the episode number
 * the player's controller holds.
 */
public final class c_2 {
    private c_2() {
    }

    public static <T> void d(int key, int step, PageKeyedDataSource.LoadCallback<Integer, T> callback, List<T> data) {
        callback.onResult(data, Integer.valueOf(key + step));
    }

    public static Integer b(PlayerController controller) {
        String number = controller.getEpisodeTmdb();
        return number == null || number.isEmpty() ? null : Integer.valueOf(number);
    }
}
