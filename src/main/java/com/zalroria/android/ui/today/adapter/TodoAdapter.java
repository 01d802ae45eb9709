package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.today.model.Today;

import java.util.ArrayList;
import java.util.List;

/**
 * To-do counts of the today page: a name and its value, the value coloured by Todo.getColor.
 */
public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.ViewHolder> {

    private final List<Today.Todo> todos = new ArrayList<>();

    public void setTodos(List todos) {
        this.todos.clear();
        this.todos.addAll(todos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_todo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Today.Todo todo = todos.get(position);
        holder.mTitle.setText(todo.getColName());
        holder.mCount.setText(todo.getColValue());
        holder.mCount.setTextColor(todo.getColor());
    }

    @Override
    public int getItemCount() {
        return todos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mCount;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mCount = view.findViewById(R.id.count);
        }
    }
}
