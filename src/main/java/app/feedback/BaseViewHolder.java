/*
 * RecyclerView row holder base: bind stores the given position in a private field, then calls the
 * subclass's refresh to redraw.
 */
package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void refresh();

    public void bind(int position) {
        this.position = position;
        refresh();
    }
}
