package com.dordalia.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.CastViewHelper;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 */
public class RegisterViewModel extends ViewModel {
    public final CastViewHelper authRepository;

    public RegisterViewModel(CastViewHelper authRepository) {
        this.authRepository = authRepository;
    }
}
