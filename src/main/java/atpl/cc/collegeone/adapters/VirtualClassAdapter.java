/*
 * Binds each entry of a virtual classroom response to a list row showing subject, title and date,
 * and paints the row with a color taken from a ColorWheel. Colors are stored back on the data item
 * the first time it is bound, so a row keeps its color across rebinds and scrolling. A tap on a
 * row reports that item to the ActionInterface.
 */
package atpl.cc.collegeone.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.VirtualClassData;
import atpl.cc.collegeone.model.VirtualClassroomResponse;
import atpl.cc.collegeone.utils.ColorWheel;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;

public class VirtualClassAdapter extends RecyclerView.Adapter<VirtualClassAdapter.VirtualClassHolder> {
    private ActionInterface actionInterface;
    private VirtualClassroomResponse virtualClassroomResponse;
    private ColorWheel colorWheel;

    /**
     * Creates a private ColorWheel, so its colors are not coordinated with other adapters; the
     * three-argument constructor lets a caller pass a shared wheel instead.
     */
    public VirtualClassAdapter(ActionInterface actionInterface,
                               VirtualClassroomResponse virtualClassroomResponse) {
        this.actionInterface = actionInterface;
        this.virtualClassroomResponse = virtualClassroomResponse;
        colorWheel = new ColorWheel();
    }

    public VirtualClassAdapter(ActionInterface actionInterface, VirtualClassroomResponse virtualClassroomResponse, ColorWheel colorWheel) {
        this.actionInterface = actionInterface;
        this.virtualClassroomResponse = virtualClassroomResponse;
        this.colorWheel = colorWheel;
    }

    @NonNull
    @Override
    public VirtualClassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VirtualClassHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_virtual_class, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VirtualClassHolder holder,
                                 int i) {
        // The position indexes directly into getData(), the same list whose size getItemCount
        // reports.
        final VirtualClassData data = virtualClassroomResponse.getData().get(i);

        holder.title.setText(data.getSubject());
        holder.subtitle.setText(data.getTitle());
        holder.detail.setText(data.getDate());

        // Items that already carry colors keep them rather than drawing again from the wheel.
        if(data.getColors() == null) {
            data.setColors(colorWheel.getGcolors());
        }

        holder.root.setOnClickListener(view -> {
            // With a null listener, taps do nothing.
            if(actionInterface != null)
                actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED,
                        data);
        });

        // Both gradient stops use the first color, so the row gets a solid fill; the colors array
        // needs at least one element.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{data.getColors()[0], data.getColors()[0]}
        );
        gradient.setCornerRadius(0f);
        holder.root.setBackground(gradient);
    }

    @Override
    public int getItemCount() {
        // Requires getData() to return a list, just as onBindViewHolder does.
        return virtualClassroomResponse.getData().size();
    }

    /**
     * Holds the row view and its three text fields, looked up once when the row is inflated rather
     * than on every bind.
     */
    public static class VirtualClassHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView title;
        public TextView subtitle;
        public TextView detail;

        public VirtualClassHolder(@NonNull View itemView) {
            super(itemView);

            this.root = itemView;
            this.title = itemView.findViewById(R.id.title);
            this.subtitle = itemView.findViewById(R.id.subtitle);
            this.detail = itemView.findViewById(R.id.detail);
        }
    }
}
