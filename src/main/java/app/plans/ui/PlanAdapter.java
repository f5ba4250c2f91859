package app.plans.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.plans.Plan;

import java.util.List;

import app.databinding.ItemPlansBinding;

import app.ui.handlers.MultiActionClickListener2;

import settings.SettingsProvider;

/**binding based adapter class to manage the display of available plans*/
public class PlanAdapter extends RecyclerView.Adapter {
    /**
     * Null until updatePlans sets a list. getItemCount treats null as an empty list.
     */
    public List<Plan> plans;
    public SettingsProvider callback;

    /**
     * Replace the displayed plans
     * @param plans list of plans to show
     * @param callback callback stored together with the plans
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updatePlans(List<Plan> plans, SettingsProvider callback) {
        this.plans = plans;
        this.callback = callback;
        // The whole list is redrawn because the new list may differ at any position. No per-item
        // diff is computed, which is why the lint warning is suppressed.
        notifyDataSetChanged();
    }

    public void setPlans(List<Plan> plans, SettingsProvider callback) {
        updatePlans(plans, callback);
    }

    /**
     * Returns the number of plans, or 0 when none are set.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return plans != null ? plans.size() : 0;
    }

    /**
     * Inflates the plan item layout and wraps it in a {@link PlanViewHolder}.
     *
     * @param parent   The ViewGroup the new View will be attached to.
     * @param viewType The view type of the new View.
     * @return A new holder for one plan item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself and rejects a view
        // that is already attached.
        ItemPlansBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_plans, parent, false, null);
        return new PlanViewHolder(binding);
    }

    /**
     * Shows the plan at the given position and sets its click listener.
     *
     * @param holder   The ViewHolder to fill.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        // Not null here: with no list, getItemCount returns 0 and no item is ever bound.
        Plan plan  = plans.get(position);
        Context context = planViewHolder.binding.planContainer.getContext();
        planViewHolder.binding.planName.setText(plan.getName());
        // Price and currency are joined by one space, e.g. 4.99 and USD show as "4.99 USD".
        planViewHolder.binding.planPrice.setText(plan.getPrice() + " " + plan.getCurrency());
        planViewHolder.binding.planDescription.setText(plan.getDescription());
        // The listener is rebuilt on every bind, so a recycled holder never keeps the plan it
        // showed before.
        planViewHolder.binding.planContainer.setOnClickListener(new MultiActionClickListener2(planViewHolder, context, plan, 2));
    }

    /**
     * Holds the binding of one plan item
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public final ItemPlansBinding binding;
        public final PlanAdapter adapter = PlanAdapter.this;
        public PlanViewHolder(ItemPlansBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
