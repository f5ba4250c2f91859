package com.dordalia.ui.casts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;

import app.ui.listeners.DispatchingObserver;

/**
 * A cast member's page, opened with the tapped member in the "cast" extra: its views are filled by the click
 * dispatchers' cast-details branch, which also loads the member's details and filmography from the backend.
 */
public class CastDetailsActivity extends AppCompatActivity {
    /** The screen's view type marker, read by the click dispatcher. */
    public static final int DEFAULT_FLAG = 0;
    public ViewModelProvider.Factory viewModelFactory;
    public databinding.CastDetailBinding binding;
    public com.dordalia.ui.viewmodels.MovieDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cast_detail);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MovieDetailViewModel.class);
        new DispatchingObserver(this, 1).onChanged(getIntent().getSerializableExtra("cast"));
    }
}
