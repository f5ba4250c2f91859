package com.dordalia.ui.casts;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The screen the dependency graph fills with the fields below (it is injected when created).
 */
public class CastDetailsActivity extends AppCompatActivity {
    /** The screen's view type marker, read by the click dispatcher. */
    public static final int DEFAULT_FLAG = 0;
    public ViewModelProvider.Factory viewModelFactory;
    public databinding.CastDetailBinding binding;
    public com.dordalia.ui.viewmodels.MovieDetailViewModel viewModel;
}
