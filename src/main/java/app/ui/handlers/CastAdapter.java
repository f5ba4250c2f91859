/*
 * RecyclerView adapter that shows one card per cast member, with the name, a label chosen by
 * gender and the profile image. The owner sets the casts list and context directly as public
 * fields; the adapter calls no notify method itself, so replacing casts needs a notify from the
 * owner before the list updates.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickDispatcher2;

import bindings.PopularCasterBinding;

import com.dordalia.R;
import com.dordalia.data.model.credits.Cast;

import app.util.ImageLoader;

import java.util.List;
import java.util.Locale;

public class CastAdapter extends RecyclerView.Adapter {

    public List<Cast> casts;

    /**
     * Used only for loading poster images, so it must be set before the first bind.
     */
    public Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return casts != null ? casts.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        PopularCasterBinding binding = PopularCasterBinding.inflate(layoutInflater, parent, false);

        return new CastViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        CastViewHolder holder = (CastViewHolder) viewHolder;
        final Cast cast_it = casts.get(position);
        if (ImageLoader.isRtlLocale(Locale.getDefault())) {
            holder.binding.labelView.setBackgroundResource(R.drawable.bg_label_rtl);
            //set the rtl background if the locale is in rtl
        }
        holder.binding.nameView.setText(cast_it.getName());
        // Gender 1 gets the actress label, and every other value, including 0, gets actor.
        if (cast_it.getGender() == 1) {
            holder.binding.labelView.setText(R.string.actress);
        } else {
            holder.binding.labelView.setText(R.string.actor);
        }

        ImageLoader.loadPoster(context,
                holder.binding.posterView, cast_it.getProfilePath());

        // Each card's click is handed to ClickDispatcher2 with kind 4, its holder and the bound
        // cast member.
        holder.binding.cardView.setOnClickListener(new ClickDispatcher2(holder, cast_it, 4));

    }


    public class CastViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final PopularCasterBinding binding;


        public CastViewHolder(PopularCasterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
