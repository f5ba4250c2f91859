package com.dordalia.ui.player.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import bindings.ControllerViewBinding;
import player.controls.PlayerController;

/**
 * The player's controls, laid out from controller_view and bound to the player's controller.
 */
public class UIControllerView extends FrameLayout {
    public PlayerController controller;
    public final ControllerViewBinding binding;

    public UIControllerView(Context context) {
        super(context);
        binding = ControllerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
