package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.networks.Network;

import app.observers.ActionClickListener;
import app.repository.ContentRepository;
import app.ui.handlers.CategoryCallback;

import databinding.RowItemCategoryBinding;

import g.a_2;

import k6.k_2;

import x3.z_2;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public final ContentRepository clickHandler;
    public final g0_2<String> labelData = new g0_2<>();
    public CategoryCallback callback;
    public z_2.b_2 layoutConfig;
    public Context context;
    public int columns;
    public List<Network> networks;

    /**
     * Columns default to 2.
     */
    public CategoryAdapter(ContentRepository clickHandler) {
        this.columns = 2;
        this.layoutConfig = new z_2.b_2(12, 12, false, 12, Integer.MAX_VALUE);
        this.clickHandler = clickHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowItemCategoryBinding binding = (RowItemCategoryBinding) ViewDataBinding.o(layoutInflater, R.layout.row_item_category, parent, false, null);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // networks must be set before rows are bound. While it is null, getItemCount returns 0, so
        // no row reaches this line.
        Network category = networks.get(position);

        a_2.b0(context)
                .j()
                .W(category.getLogoPath())
                .k()
                .U(k_2.a)
                .M(viewHolder.binding.categoryImage);

        // Each bind replaces the row's click listener, so a recycled holder reports the category
        // it now shows.
        viewHolder.binding.categoryLayout.setOnClickListener(new ActionClickListener(viewHolder, category, 7));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return networks != null ? networks.size() : 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final RowItemCategoryBinding binding;

        public CategoryViewHolder(RowItemCategoryBinding binding) {
            super(binding.f);
            this.binding = binding;
        }
    }

}
