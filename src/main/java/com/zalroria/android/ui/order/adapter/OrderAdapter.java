/*
 * Shows OrderMeal entries in a RecyclerView, one row per meal with its title and description.
 * setMeals replaces the whole list and refreshes every row. Each row's holder binds its views and
 * listens for taps on the whole row, passing the meal at that position to the registered
 * OnItemClickListener.
 */
package com.zalroria.android.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.order.model.OrderMeal;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private List meals = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; the argument must not be null, since addAll on null throws.
     */
    public void setMeals(List meals) {
        this.meals.clear();
        this.meals.addAll(meals);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderMeal meal = (OrderMeal) meals.get(position);
        holder.title.setText(meal.getTitle());
        holder.desc.setText(meal.getDesc());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false));
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the row's current place in the shown layout and indexes meals;
            // a listener must be set before any row is tapped.
            onItemClickListener.onItemClick((OrderMeal) meals.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderMeal orderMeal);
    }
}
