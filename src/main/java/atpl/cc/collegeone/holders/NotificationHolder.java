/*
 * Caches the widgets of one notification row so an adapter can fill them without repeated lookups.
 * The constructor resolves each field once by id from the row view, including the swipe layout and
 * the view on its right side, which is stored as the delete icon.
 */
package atpl.cc.collegeone.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.zerobranch.layout.SwipeLayout;

public class NotificationHolder extends RecyclerView.ViewHolder{

        public TextView title, subtitle, third_line, teacher_name;
        public ImageView image, deleteIcon;
        public RelativeLayout eraseSection;
        public LinearLayout notificationSeccion;
        public View root;
        public SwipeLayout swipeLayout;

        /**
         * If the layout lacks an id the field stays null, and if the widget has a different type
         * the assignment throws here.
         */
        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            title = root.findViewById(R.id.title);
            subtitle = root.findViewById(R.id.subtitle);
            image = root.findViewById(R.id.image);
            third_line = root.findViewById(R.id.third_line);
            teacher_name = root.findViewById(R.id.teacher_name);
            notificationSeccion = root.findViewById(R.id.notification_seccion);
            deleteIcon = root.findViewById(R.id.right_view);
            swipeLayout = root.findViewById(R.id.swipe_layout);
        }

}
